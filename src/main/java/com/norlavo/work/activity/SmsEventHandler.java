/*
 * Forwards each SMS SDK callback to the activity's handler as a message. The event goes in arg1,
 * the result in arg2 and the data in obj, the same fields MobileRegistHandler reads.
 */
package com.norlavo.work.activity;

import android.os.Message;

import cn.smssdk.EventHandler;

class SmsEventHandler extends EventHandler {
	final MobileRegistActivity activity;
	
	SmsEventHandler(MobileRegistActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void afterEvent(int event, int result, Object data) {
		Message msg = new Message();
        msg.arg1 = event;
        msg.arg2 = result;
        msg.obj = data;
        activity.handler.sendMessage(msg);
	}
}
