/*
 * Click handler that dismisses GetGoldActivity's dialog. The dialog field must already be assigned
 * before the first click.
 */
package com.norlavo.work.activity;

import android.view.View;

class GetGoldDismissListener implements View.OnClickListener {

	final GetGoldActivity activity;

	GetGoldDismissListener(GetGoldActivity getGoldActivity) {
		this.activity = getGoldActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.dialog.dismiss();
	}

}
