/*
 * Main-thread hook for SharePersonActivity: any message, whatever its code, makes the current
 * adapter redraw its rows. Messages that arrive before the adapter exists are dropped.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

/** Static handler of the share persons screen: any message refreshes the person list. */
class ShareMessageHandler extends Handler {
	final SharePersonActivity activity;

	ShareMessageHandler(SharePersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
