/*
 * Handles the profile-update reply on the handler's thread. Codes 404 and 100 show error toasts.
 * For 200, the JSON value is parsed as text into a second object, and its msg value picks a
 * failure, error or success toast.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * Like MobileBindHandler, but without the had_bind case and without touching the mobile label.
 */
class ProfileSaveHandler extends Handler {	
	final MyDetailActivity activity;
	
	ProfileSaveHandler(MyDetailActivity activity) {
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
			// A null reply for 200 is dropped with no toast.
			if (json_obj != null) {
				try {
					String jsonStr = json_obj.getString("JSON");
					JSONObject jsonObj = new JSONObject(jsonStr);
					String state = jsonObj.getString("msg");
					if ("update_f".equals(state)) {
						activity.showToast("修改失败!");
					} else if ("update_e".equals(state)) {
						activity.showToast("修改异常!");
					} else if ("update_s".equals(state)) {
						activity.showToast("修改成功!");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
