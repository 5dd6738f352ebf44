/*
 * Background thread that casts its data to a JSONObject. When that object has a figureurl key, it
 * posts message 1 with a null object to the login activity's QQ handler.
 */
package com.norlavo.work.activity;

import android.os.Message;

import org.json.JSONObject;

class QqFigureThread extends Thread{

	final QqUserInfoListener listener;
	QqFigureThread(QqUserInfoListener userInfoListener,Object object){
		listener = userInfoListener;
		data = object;
	}

	private final Object data;

	@Override
	public void run() {
		JSONObject json = (JSONObject) data;
		if (json.has("figureurl")) {
			Message msg = new Message();
			msg.obj = null;
			msg.what = 1;
			listener.activity.qqHandler.sendMessage(msg);
		}
	}
}
