/*
 * Negative button listener for the date-picker dialog opened by RelationsBirthdayFocusListener; it
 * holds that listener though the click reads nothing from it.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

class RelationsBirthdayCancelListener implements android.content.DialogInterface.OnClickListener {

	final RelationsBirthdayFocusListener listener;

	RelationsBirthdayCancelListener(RelationsBirthdayFocusListener birthdayfocuslistener) {
		listener = birthdayfocuslistener;
	}

	/**
	 * No action is needed. The button press dismisses the dialog and leaves the field unchanged.
	 */
	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
