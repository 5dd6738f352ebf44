/*
 * Handler for the mobile binding reply in MyDetailActivity: what 404 and 100 report server errors
 * by toast, and what 200 carries the reply JSON in obj. The reply's msg field picks a result
 * toast, and a successful update copies activity.userAccount into mobileText. Any other what value
 * is ignored.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class MobileBindHandler extends Handler {
	final MyDetailActivity activity;
	
	MobileBindHandler(MyDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 404) {
			activity.showToast("找不到服务器访问地址！");
		} else if (msg.what == 100) {
			activity.showToast("服务器连接失败！");
		} else if (msg.what == 200) {
			JSONObject json_obj = (JSONObject) msg.obj;
			try {
				if (json_obj != null) {
					// The "JSON" value is a string holding a second JSON document, hence the
					// second parse.
					String jsonStr = json_obj.getString("JSON");
					JSONObject jsonObj = new JSONObject(jsonStr);
					String state = jsonObj.getString("msg");
					// Only update_s changes the mobile label, and only when userAccount is set.
					// Unknown states show nothing.
					if ("update_f".equals(state)) {
						activity.showToast("修改失败!");
					} else if ("update_e".equals(state)) {
						activity.showToast("修改异常!");
					} else if ("had_bind".equals(state)) {
						activity.showToast("该号已被绑定!");
					} else if ("update_s".equals(state)) {
						activity.showToast("修改成功!");
						if (activity.userAccount != null) {
							activity.mobileText.setText(activity.userAccount);
						}
					}
				}
			} catch (Exception e) {
				// A parse failure, such as a missing JSON or msg key, is only logged, so no toast
				// appears.
				e.printStackTrace();
			}
		}
	}
}
