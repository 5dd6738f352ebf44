/*
 * Receives the result of the channel save request on the thread whose Looper it was created on. On
 * success it hands control back to ChannelActivity through finishWithResult.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * Closes the screen with its result only on code 200. The reply body is not used, and 404 or 100
 * leave the screen open.
 */
class ChannelSaveHandler extends Handler {
	final ChannelActivity activity;

	ChannelSaveHandler(ChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 404) {
		} else if (msg.what == 100) {
		} else if (msg.what == 200) {
			// For code 200, msg.obj must be a JSONObject. Any other type throws ClassCastException
			// here, before finishWithResult is reached.
			JSONObject result = (JSONObject) msg.obj;
			activity.finishWithResult();
		}
	}
}
