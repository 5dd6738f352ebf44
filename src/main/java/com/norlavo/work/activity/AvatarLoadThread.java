/*
 * Background thread that loads the bitmap named by the activity's headUrl through BitmapLoader and
 * posts it to the activity's headHandler as a message with what set to 1.
 */
package com.norlavo.work.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.norlavo.base.database.BitmapLoader;

class AvatarLoadThread extends Thread {
	final MyDetailActivity activity;
	
	AvatarLoadThread(MyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
        Bitmap bm = BitmapLoader.loadBitmap(activity.headUrl);       
        Message msg = new Message();   
        msg.what = 1;   
        msg.obj = bm;   
        activity.headHandler.sendMessage(msg);
	}
}
