/*
 * Sends each touch to the same gestureDetector that ClockCalendarTouchListener uses and returns
 * its result, so both views drive one gesture handler.
 */
package com.norlavo.work.activity;

import android.view.MotionEvent;
import android.view.View;

class ClockPanelTouchListener implements View.OnTouchListener {
	final ClockActivity activity;

	ClockPanelTouchListener(ClockActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}

}
