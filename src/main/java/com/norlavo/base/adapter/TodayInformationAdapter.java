package com.norlavo.base.adapter;

import android.content.Context;

import java.util.List;

/** Rows of today's information for a person: title and content, as {@link InformationAdapter}. */
public class TodayInformationAdapter extends InformationAdapter {

	public TodayInformationAdapter(List items, Context context) {
		super(items, context);
	}
}
