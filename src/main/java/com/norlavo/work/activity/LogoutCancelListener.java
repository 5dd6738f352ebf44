/*
 * Button listener for a MyDetailActivity dialog that cancels the dialog on click; the activity
 * reference is stored but never read.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

class LogoutCancelListener implements android.content.DialogInterface.OnClickListener {
	final MyDetailActivity activity;
	
	LogoutCancelListener(MyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancels rather than dismisses, so any cancel listener on the dialog also fires.
		dialog.cancel();
	}
	
}
