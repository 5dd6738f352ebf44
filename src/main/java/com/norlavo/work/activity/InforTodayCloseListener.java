/*
 * Closes the today-information screen when the view it is attached to is clicked.
 */
package com.norlavo.work.activity;

import android.view.View;

class InforTodayCloseListener implements View.OnClickListener {

	final InforTodayActivity activity;
	
	InforTodayCloseListener(InforTodayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
