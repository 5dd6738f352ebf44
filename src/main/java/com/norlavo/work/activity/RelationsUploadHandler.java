/*
 * Turns an upload result message into a toast: what 1 shows one message, what 0 another, and any
 * other value does nothing.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

class RelationsUploadHandler extends Handler {

	final ManageRelationsActivity activity;

	RelationsUploadHandler(ManageRelationsActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		if (message.what == 1) {
			activity.toast("\u4E0A\u4F20\u6210\u529F");
		}
		if (message.what == 0) {
			activity.toast("\u4E0A\u4F20\u5931\u8D25");
		}
	}
}
