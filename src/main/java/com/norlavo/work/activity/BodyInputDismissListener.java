package com.norlavo.work.activity;

import android.content.DialogInterface;

class BodyInputDismissListener implements DialogInterface.OnClickListener {
	final BodyInputActivity activity;
	
	BodyInputDismissListener(BodyInputActivity activity) {
		this.activity = activity;
	}

	/**
	 * No action. The dialog closes itself and the shown weight stays.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
