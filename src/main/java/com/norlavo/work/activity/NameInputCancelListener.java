/*
 * Cancel button of a PersonHealthActivity name-input AlertDialog given at construction; nameText
 * is never touched and the activity is only used by the confirm counterpart.
 */
package com.norlavo.work.activity;

import android.app.AlertDialog;
import android.view.View;

class NameInputCancelListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final PersonHealthActivity activity;
	
	NameInputCancelListener(PersonHealthActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Cancel rather than dismiss, so any cancel listener on the dialog runs too. The input is
		// discarded.
		dialog.cancel();
	}

}
