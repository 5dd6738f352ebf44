/*
 * Confirm button of the name-input dialog: reads the EditText given at construction and copies
 * non-empty text into PersonHealthActivity's nameText.
 */
package com.norlavo.work.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class NameInputConfirmListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final EditText editText;
	final PersonHealthActivity activity;
	
	NameInputConfirmListener(PersonHealthActivity activity, EditText editText, AlertDialog dialog) {
		this.activity = activity;
		this.editText = editText;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Empty input leaves nameText unchanged, though whitespace alone counts as input. The
		// dialog closes in both cases.
		String result = editText.getText().toString();
		if(!TextUtils.isEmpty(result)){
			activity.nameText.setText(result);
		}
		dialog.dismiss();
	}
}
