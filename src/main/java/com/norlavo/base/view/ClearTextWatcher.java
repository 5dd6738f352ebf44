/*
 * Keeps an EditTextWithDel's delete icon in step with its text: after every edit it calls
 * updateDeleteIcon, and the other two callbacks do nothing.
 */
package com.norlavo.base.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows or hides the delete icon of its field as the text changes.
 */
class ClearTextWatcher implements TextWatcher {

	final EditTextWithDel editText;

	ClearTextWatcher(EditTextWithDel editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		editText.updateDeleteIcon();
	}
}
