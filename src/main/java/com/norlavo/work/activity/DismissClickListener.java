package com.norlavo.work.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final GetGoldActivity activity;

	DismissClickListener(GetGoldActivity getGoldActivity) {
		this.activity = getGoldActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.dialog.dismiss();
	}

}
