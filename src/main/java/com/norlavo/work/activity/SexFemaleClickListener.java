/*
 * Female button handler that shows 女 in the relations activity's sex field, sets isMale to false
 * and closes the popup.
 */
package com.norlavo.work.activity;

import android.view.View;

class SexFemaleClickListener implements android.view.View.OnClickListener {
	final SexPopupWindow popup;
	
	SexFemaleClickListener(SexPopupWindow popup) {
		super();
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.activity.sexText.setText("女");
		popup.activity.isMale = false;
		popup.dismiss();
	}
	
}
