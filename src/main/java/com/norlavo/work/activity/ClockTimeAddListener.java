/*
 * Click handler for ClockTimeActity that hands every click to addTime, which holds all of the
 * adding logic.
 */
package com.norlavo.work.activity;

import android.view.View;

class ClockTimeAddListener implements View.OnClickListener {
	final ClockTimeActity activity;

	ClockTimeAddListener(ClockTimeActity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.addTime();
	}
}
