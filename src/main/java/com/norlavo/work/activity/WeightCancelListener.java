/*
 * Negative-button handler of the weight picker dialog. It changes no BodyInputActivity field and
 * skips the BMI update that the confirm path runs.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

class WeightCancelListener implements DialogInterface.OnClickListener {
	final BodyInputActivity activity;
	
	WeightCancelListener(BodyInputActivity activity) {
		this.activity = activity;
	}

	/**
	 * No action. The dialog closes itself and the weight value stays.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
