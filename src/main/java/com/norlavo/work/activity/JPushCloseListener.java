/*
 * Closes the push-message list screen when the view it is attached to is clicked.
 */
package com.norlavo.work.activity;

import android.view.View;

class JPushCloseListener implements View.OnClickListener {

	final JPushListActivity activity;
	
	JPushCloseListener(JPushListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
