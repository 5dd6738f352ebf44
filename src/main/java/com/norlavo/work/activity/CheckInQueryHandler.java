/*
 * Sets up the check-in screen from the reply to the check-in status query. Codes 404 and 100 only
 * dismiss loadingDialog and show a toast. On 200 the payload's "JSON" string is parsed again as an
 * object whose "msg" decides the outcome. A "query_succ" reply carries the running total and the
 * last check-in time, which set totalDays, daysText and whether checkInButton can still be pressed
 * today.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.database.DateUtil;
import com.yp.hens.activity.R;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class CheckInQueryHandler extends Handler {
	final CheckInActivity activity;

	CheckInQueryHandler(CheckInActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 404) { // 404服务器错误
			activity.loadingDialog.dismiss();
			activity.showToast("找不到服务器访问地址！");
		} else if (msg.what == 100) {
			activity.loadingDialog.dismiss();
			activity.showToast("服务器连接失败！");
		} else if (msg.what == 200) { // 200调用接口成功
			JSONObject result = (JSONObject) msg.obj;
			// A null payload, or an exception thrown anywhere in the try block, skips every later
			// step, including the loadingDialog dismissal.
			if (result != null) {
				try {
					String result_json = result.getString("JSON");
					JSONObject result_data = new JSONObject(result_json);
					String result_msg = result_data.getString("msg");
					if ("query_fail".equals(result_msg)) {
						activity.loadingDialog.dismiss();
						System.out.println("result_msg" + result_msg);
					} else if ("query_succ".equals(result_msg)) {
						System.out.println("result_data" + null);
						JSONArray data = result_data
								.getJSONArray("data");
						JSONObject dayArray = null;
						// The data array is positional: index 0 holds "totalday" and index 1 holds
						// "time", the last check-in. A shorter array throws into the catch.
						dayArray = data.getJSONObject(0);
						String totalday = dayArray
								.getString("totalday");
						dayArray = data.getJSONObject(1);
						String lastday = dayArray.getString("time");
						activity.totalDays = Integer.parseInt(totalday);
						// Today's bounds are built as strings from DateUtil.today(), so
						// activity.dateFormat must accept all three strings, lastday included. A
						// parse failure ends in the catch.
						String day_max = String.valueOf(DateUtil.today())
								+ " 23:59:59";
						String day_min = String.valueOf(DateUtil.today())
								+ " 00:00:00";
						Date dayEnd = activity.dateFormat
								.parse(day_max);
						Date dayStart = activity.dateFormat
								.parse(day_min);
						Date timeLast = activity.dateFormat
								.parse(lastday);
						// The start is exclusive and the end inclusive: a last check-in at exactly
						// 00:00:00 today counts as not yet checked in, while one at 23:59:59
						// counts as done.
						if (dayStart.getTime() < timeLast.getTime() && timeLast.getTime() <= dayEnd.getTime()) {
							activity.checkInButton.setClickable(false);
							activity.checkInButton.setText("今日已签到");
							activity.checkInButton
									.setBackgroundResource(R.drawable.btn_login_n_gray);
						} else {
							// Any other last time, including earlier days, leaves check-in open.
							activity.checkInButton.setClickable(true);
							activity.checkInButton.setText("今日签到");
							activity.checkInButton
									.setBackgroundResource(R.drawable.btn_login_selector);
						}
						activity.daysText.setText(String.valueOf(activity.totalDays));
						activity.loadingDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
