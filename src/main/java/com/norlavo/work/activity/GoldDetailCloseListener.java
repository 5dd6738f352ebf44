/*
 * Close button inside GoldManageActivity's detail dialog. onCreate creates detailDialog before
 * wiring this listener, so the field is set when clicked.
 */
package com.norlavo.work.activity;

import android.view.View;

class GoldDetailCloseListener implements View.OnClickListener {

	final GoldManageActivity activity;

	GoldDetailCloseListener(GoldManageActivity goldManageActivity) {
		this.activity = goldManageActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.detailDialog.dismiss();
	}

}
