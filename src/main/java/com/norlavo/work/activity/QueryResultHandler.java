/*
 * Handles the gold query result for GoldManageActivity, acting only on what 200. Its JSON field is
 * parsed again: query_succ copies the data string into goldText, and query_fail logs the message
 * and dismisses the loading dialog. The network codes 404 and 100 are ignored.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class QueryResultHandler extends Handler {
	final GoldManageActivity activity;

	QueryResultHandler(GoldManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 404) {
		} else if (msg.what == 100) {
		} else if (msg.what == 200) {
			JSONObject content = (JSONObject) msg.obj;
			if (content != null) {
				try {
					String jsonvalue = content.getString("JSON");
					JSONObject json = new JSONObject(jsonvalue);
					String msgvalue = json.getString("msg");
					if ("query_fail".equals(msgvalue)) {
						System.out.println("result_msg" + msgvalue);
						this.activity.loadingDialog.dismiss();
					} else if ("query_succ".equals(msgvalue)) {
						String datavalue = json.getString("data");
						// On this branch the loading dialog is left as it is.
						this.activity.goldText.setText(datavalue);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
