/*
 * Male button handler that shows 男 in the relations activity's sex field, sets isMale to true and
 * closes the popup.
 */
package com.norlavo.work.activity;

import android.view.View;

class SexMaleClickListener implements android.view.View.OnClickListener {
	final SexPopupWindow popup;
	
	SexMaleClickListener(SexPopupWindow popup) {
		super();
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.activity.sexText.setText("男");
		popup.activity.isMale = true;
		popup.dismiss();
	}
	
}
