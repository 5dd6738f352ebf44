/*
 * Forwards every touch on its view to the activity's gestureDetector and returns the detector's
 * result, so the event counts as consumed only when a gesture used it.
 */
package com.norlavo.work.activity;

import android.view.MotionEvent;
import android.view.View;

class ClockCalendarTouchListener implements View.OnTouchListener {
	final ClockActivity activity;

	ClockCalendarTouchListener(ClockActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}
}
