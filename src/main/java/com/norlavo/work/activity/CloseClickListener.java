package com.norlavo.work.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final GoldManageActivity activity;

	CloseClickListener(GoldManageActivity goldManageActivity) {
		this.activity = goldManageActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.detailDialog.dismiss();
	}

}
