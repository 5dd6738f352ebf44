/*
 * Opens the activity's datePicker as a dialog fragment tagged "datepicker", limited to the years
 * 1985 to 2028 and preset to the calendar adapter's selected date.
 */
package com.norlavo.work.activity;

import android.view.View;

class ClockDatePickerListener implements View.OnClickListener {

	final ClockActivity activity;

	ClockDatePickerListener(ClockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.datePicker.setYearRange(1985, 2028);
		// The adapter's month string is 1-based, and setDate gets it minus one, so "3" becomes 2.
		// Text that is not a number throws NumberFormatException.
		int month = Integer.parseInt(activity.calendarAdapter.getSelectedMonth()) - 1;
		activity.datePicker.setDate(Integer.parseInt(activity.calendarAdapter.getSelectedYear()),
				month, Integer.parseInt(activity.calendarAdapter.getSelectedDay()));
		activity.datePicker.show(activity.getSupportFragmentManager(),
				"datepicker");
	}

}
