package com.norlavo.base.util;

import android.content.Context;

import com.norlavo.base.database.PrivateMessageStore;

/**
 * Counts the unread pushed messages.
 */
public class MessageCounter {

	public int getUnreadCount(Context context) {
		return new PrivateMessageStore().getUnreadCount(context);
	}
}
