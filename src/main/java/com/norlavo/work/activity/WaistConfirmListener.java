/*
 * Positive-button handler of the waist dialog: it copies sizePicker's current value into waistView
 * on BodyInputActivity.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

class WaistConfirmListener implements DialogInterface.OnClickListener {
	final BodyInputActivity activity;
	
	WaistConfirmListener(BodyInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Unlike height and weight, a waist change does not call calculateBmi.
		activity.waistView.setText(activity.sizePicker.getValue());
	}
}
