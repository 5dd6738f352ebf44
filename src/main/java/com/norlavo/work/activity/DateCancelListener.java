package com.norlavo.work.activity;

import android.content.DialogInterface;

class DateCancelListener implements android.content.DialogInterface.OnClickListener {

	final RelationsBirthdayFocusListener listener;

	DateCancelListener(RelationsBirthdayFocusListener birthdayfocuslistener) {
		listener = birthdayfocuslistener;
	}

	/**
	 * No action is needed. The button press dismisses the dialog and leaves the field unchanged.
	 */
	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
