/*
 * Copies the item selected in a wheel dialog into bloodView's text when a button of that dialog is
 * clicked.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

import com.norlavo.base.view.WheelViewInDialog;

/**
 * 血压值选择后的监听类
 *
 */
class WheelPickListener implements DialogInterface.OnClickListener {
	final BodyInputActivity activity;
	
	private final WheelViewInDialog dialog; 
	WheelPickListener(BodyInputActivity activity, WheelViewInDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The parameter dialog hides the field of the same name, so this.dialog is needed to read
		// the wheel's selection.
		activity.bloodView.setText(this.dialog.getSeletedItem());
	}
}
