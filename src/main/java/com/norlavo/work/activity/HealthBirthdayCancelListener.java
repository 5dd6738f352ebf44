/*
 * Negative button of PersonHealthActivity's birthday picker. It keeps the activity reference, but
 * onClick reads nothing, so birthdayText keeps its previous value.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

/**
 * Ignores the click. Any closing is left to the dialog itself.
 */
class HealthBirthdayCancelListener implements android.content.DialogInterface.OnClickListener {
	final PersonHealthActivity activity;
	
	HealthBirthdayCancelListener(PersonHealthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
