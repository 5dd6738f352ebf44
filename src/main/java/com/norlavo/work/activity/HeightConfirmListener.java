/*
 * Confirm button of the height picker on BodyInputActivity. It shows the picker's value in
 * heightView as text and then calls calculateBmi.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

class HeightConfirmListener implements DialogInterface.OnClickListener {
	final BodyInputActivity activity;
	
	HeightConfirmListener(BodyInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.heightView.setText(activity.sizePicker.getValue());
		// Height feeds BMI, so BMI is recomputed once the new height is shown.
		activity.calculateBmi();
	}
}
