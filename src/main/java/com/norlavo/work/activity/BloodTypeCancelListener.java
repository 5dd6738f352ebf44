/*
 * Button handler for a dialog on BodyInputActivity. It keeps the activity reference, but pressing
 * it leaves every field of that activity as it was.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

class BloodTypeCancelListener implements DialogInterface.OnClickListener {
	final BodyInputActivity activity;
	
	BloodTypeCancelListener(BodyInputActivity activity) {
		this.activity = activity;
	}

	/**
	 * No action. The dialog closes itself and nothing is changed.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
