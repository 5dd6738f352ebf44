/*
 * Invite button of OnkeyShareActivity. It prepares sharing on the activity, then hands off to
 * shareInviteContent when the application singleton's canShare allows it.
 */
package com.norlavo.work.activity;

import android.view.View;

import com.norlavo.app.AppApplication;

class InviteShareClickListener implements View.OnClickListener {
	final OnkeyShareActivity activity;
	
	InviteShareClickListener(OnkeyShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Share setup always runs. The invite is shared only when the application reports it can
		// share.
		activity.setupShare();
		if(AppApplication.getInstance().canShare()){
			activity.shareInviteContent();
		}
	}
}
