/*
 * Shows the activity's shared DatePickerDialog under the tag "datepicker" through the support
 * fragment manager. The chosen date arrives in AlarmSetActivity.onDateSet.
 */
package com.norlavo.work.activity;

import android.view.View;

class AlarmDateClickListener implements View.OnClickListener {
	final AlarmSetActivity activity;
	
	AlarmDateClickListener(AlarmSetActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The range is set again on every click before showing, so selectable years always run
		// from 1911 to 2028.
		activity.datePicker.setYearRange(1911, 2028);
		activity.datePicker.show(activity.getSupportFragmentManager(), "datepicker");
	}
}
