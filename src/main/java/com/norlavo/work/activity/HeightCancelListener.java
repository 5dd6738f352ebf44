/*
 * Negative button of a picker dialog on BodyInputActivity. The stored activity is never read, so
 * heightView and BMI stay as they were.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

class HeightCancelListener implements DialogInterface.OnClickListener {
	final BodyInputActivity activity;
	
	HeightCancelListener(BodyInputActivity activity) {
		this.activity = activity;
	}

	/**
	 * No action. The dialog closes itself and leaves the values unchanged.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
