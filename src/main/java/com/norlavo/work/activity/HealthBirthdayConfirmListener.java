/*
 * Positive button of the birthday picker on PersonHealthActivity. It writes the picker's text
 * value into birthdayText without checking or converting it.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

class HealthBirthdayConfirmListener implements android.content.DialogInterface.OnClickListener {
	final PersonHealthActivity activity;
	
	HealthBirthdayConfirmListener(PersonHealthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Copies the date currently held by datePicker into birthdayText when the button is
		// pressed.
		activity.birthdayText.setText(activity.datePicker.getValue());
	}
}
