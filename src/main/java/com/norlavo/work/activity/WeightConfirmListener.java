/*
 * Positive-button handler of the weight dialog: it writes weightPicker's value into weightView.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

/**
 * 录入页面体征值确定监听类
 *
 */
class WeightConfirmListener implements DialogInterface.OnClickListener {
	final BodyInputActivity activity;
	
	WeightConfirmListener(BodyInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// If calculateBmi reads weightView, the new text is already in place when it runs.
		activity.weightView.setText(activity.weightPicker.getValue());
		// BMI is recomputed right after the weight changes, so it stays in step.
		activity.calculateBmi();
	}
}
