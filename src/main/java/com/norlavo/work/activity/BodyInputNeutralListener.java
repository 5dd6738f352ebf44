package com.norlavo.work.activity;

import android.content.DialogInterface;

class BodyInputNeutralListener implements DialogInterface.OnClickListener {
	final BodyInputActivity activity;
	
	BodyInputNeutralListener(BodyInputActivity activity) {
		this.activity = activity;
	}

	/**
	 * No action. The dialog closes itself and leaves the values unchanged.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
