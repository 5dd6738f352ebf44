/*
 * Click listener that closes the photo popup it was created with; the popup attaches it to its
 * cancel button.
 */
package com.norlavo.work.activity;

import android.view.View;

class PopupDismissListener implements android.view.View.OnClickListener {

	final PhotoPopupWindow popup;

	PopupDismissListener(PhotoPopupWindow popup) {
		this.popup = popup;
	}

	public void onClick(View view) {
		popup.dismiss();
	}
}
