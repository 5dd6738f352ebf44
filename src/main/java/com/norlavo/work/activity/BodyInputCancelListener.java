package com.norlavo.work.activity;

import android.content.DialogInterface;

class BodyInputCancelListener implements DialogInterface.OnClickListener {
	final BodyInputActivity activity;
	
	BodyInputCancelListener(BodyInputActivity activity) {
		this.activity = activity;
	}

	/**
	 * No action. The dialog closes itself and the waist value stays.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
