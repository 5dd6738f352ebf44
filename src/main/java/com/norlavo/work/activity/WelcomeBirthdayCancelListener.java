/*
 * Negative-button handler of the date dialog opened by WelcomeBirthdayFocusListener. The focus
 * listener is kept, and pickedDateInput keeps its old text.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

class WelcomeBirthdayCancelListener implements DialogInterface.OnClickListener {
	final WelcomeBirthdayFocusListener listener;
	
	WelcomeBirthdayCancelListener(WelcomeBirthdayFocusListener listener) {
		this.listener = listener;
	}

	/**
	 * Cancel leaves the field unchanged, and the dialog closes by itself.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
