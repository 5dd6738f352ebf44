/*
 * Receives the reply to FavoriteService.add for FavoriteClickListener: a what code of 200 sets the
 * app-wide favorite flag, shows a success toast and selects favorView; any other code shows a
 * failure toast and leaves favorView unchanged.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norlavo.app.AppApplication;

class FavoriteHandler extends Handler {
	final FavoriteClickListener owner;
	FavoriteHandler(FavoriteClickListener owner){
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 200) {
			((AppApplication) (this.owner.activity.getApplication())).setFavorite(true);
			Toast.makeText(this.owner.activity, "收藏成功", Toast.LENGTH_LONG).show();
			this.owner.activity.favorView.setSelected(true);
		} else {
			Toast.makeText(this.owner.activity, "收藏失败", Toast.LENGTH_LONG).show();
		}
	}

}
