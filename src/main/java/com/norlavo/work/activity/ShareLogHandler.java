/*
 * Main-thread hook for ShareConfirmActivity: any message asks the current shareAdapter to redraw.
 * It does nothing while no adapter has been set.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

/** Static handler of the share log screen: any message refreshes the log list. */
class ShareLogHandler extends Handler {
	final ShareConfirmActivity activity;

	ShareLogHandler(ShareConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.shareAdapter != null) {
			activity.shareAdapter.notifyDataSetChanged();
		}
	}
}
