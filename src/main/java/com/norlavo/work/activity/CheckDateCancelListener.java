/*
 * Negative button of a date dialog on BodyInputActivity. The stored activity reference is never
 * read by onClick.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

class CheckDateCancelListener implements DialogInterface.OnClickListener {
	final BodyInputActivity activity;
	
	CheckDateCancelListener(BodyInputActivity activity) {
		this.activity = activity;
	}

	/**
	 * No action. The dialog closes itself and the shown check date stays.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
