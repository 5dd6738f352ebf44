/*
 * Receives the app's custom message broadcast and saves each message as a PushMessage in the
 * private message store. The message gets the current time and an optional URL read from the
 * extras JSON. It then refreshes the unread badge on the index activity and, once its view exists,
 * on the personal tab.
 */
package com.norlavo.work.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norlavo.base.database.PrivateMessageStore;
import com.norlavo.base.util.TextUtil;
import com.norlavo.work.model.PushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自定义消息广播的接收器
 */
public class MessageReceiver extends BroadcastReceiver {
	final IndexActivity activity;

	public MessageReceiver(IndexActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action are ignored.
		if ("com.yp.hens.activity.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String message = intent.getStringExtra("message");
			String extras = intent.getStringExtra("extras");

			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message : " + message + "\n");
			if (!TextUtil.isEmpty(extras)) {
				showMsg.append("extras : " + extras + "\n");
			}
			// 保存到私信库，个人页和主界面的提示标按未读数显示
			PushMessage pushMessage = new PushMessage();
			pushMessage.setContent(message);
			// The URL defaults to "", so a message with no extras, or with extras that fail to
			// parse, is stored without a link and opens no details page when tapped.
			pushMessage.setUrl("");
			if (!TextUtil.isEmpty(extras)) {
				try {
					// optString yields "" when the extras have no url key.
					pushMessage.setUrl(new JSONObject(extras).optString("url"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Time is stored as text in the pattern yyyy-MM-dd HH:mm:ss, in the device's default
			// time zone.
			pushMessage.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			new PrivateMessageStore().save(context, pushMessage);
			// Shown after the save so the count read for the badge includes this message.
			activity.showUnreadBadge();
			// The personal tab's badge, once its views are in place.
			if (activity.myFragment != null && activity.myFragment.getView() != null) {
				activity.myFragment.initMessageBadge();
			}
		}
	}
}
