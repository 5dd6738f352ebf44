/*
 * View click listener for a button inside the AlertDialog given at construction; dismiss closes it
 * without running any OnCancelListener on that dialog.
 */
package com.norlavo.work.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the given dialog on click. The activity reference plays no part in the click.
 */
class MobileBindCancelListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final MyDetailActivity activity;
		
	MobileBindCancelListener(final MyDetailActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
