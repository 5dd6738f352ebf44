/*
 * Item click listener for the today-information list; its body is empty, so tapping a row does
 * nothing.
 */
package com.norlavo.work.activity;

import android.view.View;
import android.widget.AdapterView;

class InforTodayItemClickListener implements AdapterView.OnItemClickListener {
	final InforTodayActivity activity;
	
	InforTodayItemClickListener(InforTodayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View rowView,
			int position, long id) {
	}
}
