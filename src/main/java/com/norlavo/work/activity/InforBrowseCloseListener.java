/*
 * Closes the information browse screen when the view it is attached to is clicked.
 */
package com.norlavo.work.activity;

import android.view.View;

class InforBrowseCloseListener implements View.OnClickListener {

	final InforBrowseActivity activity;
	
	InforBrowseCloseListener(InforBrowseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
