/*
 * Dismisses the dialog by cancelling it. The held activity is never read, so nothing on
 * BodyInputActivity or its stored record is touched.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

class BodyDeleteCancelListener implements DialogInterface.OnClickListener {
	final BodyInputActivity activity;
	
	BodyDeleteCancelListener(BodyInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// cancel(), unlike a plain dismiss, also triggers any OnCancelListener set on the dialog.
		dialog.cancel();
	}
}
