package com.norlavo.work.activity;

import android.content.Context;

public class DetailsContextHolder {
	final DetailsActivity activity;

	private Context context;

	public DetailsContextHolder(DetailsActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

}
