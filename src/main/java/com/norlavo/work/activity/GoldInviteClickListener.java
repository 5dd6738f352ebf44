/*
 * Invite button on GetGoldActivity. On each click it calls init right before share with the
 * activity's token, then closes the dialog.
 */
package com.norlavo.work.activity;

import android.view.View;

class GoldInviteClickListener implements View.OnClickListener {

	final GetGoldActivity activity;

	GoldInviteClickListener(GetGoldActivity getGoldActivity) {
		this.activity = getGoldActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.shareHelper.init();
		this.activity.shareHelper.share(this.activity.token);
		this.activity.dialog.dismiss();
	}

}
