/*
 * Turns the server's reply to a check-in request into feedback on CheckInActivity. Codes 404 and
 * 100 become connection toasts. For 200, the "JSON" string inside msg.obj is parsed again, and its
 * "msg" value picks the outcome. Only "check_succ" changes state: it bumps totalDays, shows the
 * new count and locks the button, matching what CheckInQueryHandler sets for a day already
 * checked.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import com.yp.hens.activity.R;

import org.json.JSONObject;

class CheckInMessageHandler extends Handler {
	final CheckInActivity activity;

	CheckInMessageHandler(CheckInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 404) { // 404服务器错误
			activity.showToast("找不到服务器访问地址！");
		} else if (msg.what == 100) {
			activity.showToast("服务器连接失败！");
		} else if (msg.what == 200) { // 200调用接口成功
			JSONObject result = (JSONObject) msg.obj;
			// A null payload, an unknown msg value or any other what code leaves the screen
			// unchanged, and JSON errors are only printed.
			if (result != null) {
				try {
					String result_json = result.getString("JSON");
					JSONObject object = new JSONObject(result_json);
					String result_msg = object.getString("msg"); // 返回信息
					if ("user_checked".equals(result_msg)) {
						activity.showToast("您已经签到过了...");
					} else if ("check_fail".equals(result_msg)) {
						activity.showToast("签到失败!");
					} else if ("check_succ".equals(result_msg)) {
						activity.showToast("签到成功!");
						activity.totalDays++;
						activity.daysText.setText(String.valueOf(activity.totalDays));
						activity.checkInButton.setClickable(false);
						activity.checkInButton.setText("今日已签到");
						activity.checkInButton
								.setBackgroundResource(R.drawable.btn_login_n_gray);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
