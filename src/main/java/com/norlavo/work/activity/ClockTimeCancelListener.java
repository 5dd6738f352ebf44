/*
 * Closes ClockTimeActity by calling finish() whenever the attached view is clicked.
 */
package com.norlavo.work.activity;

import android.view.View;

class ClockTimeCancelListener implements View.OnClickListener {
	final ClockTimeActity activity;

	ClockTimeCancelListener(ClockTimeActity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
