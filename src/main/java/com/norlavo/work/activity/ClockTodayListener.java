/*
 * Thin click adapter holding ClockActivity. All calendar state changes happen inside resetToToday.
 */
package com.norlavo.work.activity;

import android.view.View;

/**
 * Resets the calendar to today when clicked.
 */
class ClockTodayListener implements View.OnClickListener {

	final ClockActivity activity;
	ClockTodayListener(ClockActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity. resetToToday();
	}

}
