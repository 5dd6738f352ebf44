/*
 * Hands a loaded bitmap to MyDetailActivity's head image. Built with the no-argument constructor,
 * it runs on the looper of the thread that creates it.
 */
package com.norlavo.work.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class AvatarLoadHandler extends Handler {
	final MyDetailActivity activity;
	
	AvatarLoadHandler(MyDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what 1, as sent by AvatarLoadThread, sets the head image. Other messages are
		// ignored.
		if(msg.what==1){
			Bitmap bm = (Bitmap)msg.obj;
			activity.headImage.setImageBitmap(bm);
		}
	}
}
