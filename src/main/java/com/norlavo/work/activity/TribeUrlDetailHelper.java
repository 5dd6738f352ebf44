package com.norlavo.work.activity;

import android.content.Context;

/**
 * Holds the activity and a context; it has no behaviour.
 */
public class TribeUrlDetailHelper {

	final TribeUrlDetailActivity activity;
	
	private Context context;
	public TribeUrlDetailHelper(TribeUrlDetailActivity tribeUrlDetailActivity,Context context) {
		activity=tribeUrlDetailActivity;
		this.context=context;
	}
}
