/*
 * Acts on the app version check result posted to IndexActivity's handler. For what 200 the JSON
 * field is parsed again and its msg decides: to_update_version reads apkpath and passes it to
 * VersionHelper.showUpdateDialog. The values not_update_version and query_version_faild, and the
 * network codes 404 and 100, do nothing.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

import com.norlavo.work.store.VersionHelper;

class UpdateCheckHandler extends Handler {

	final IndexActivity activity;

	UpdateCheckHandler(IndexActivity activity) {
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
					// A missing field or bad JSON goes to the catch, so no dialog is shown.
					String jsonvalue = content.getString("JSON");
					JSONObject json = new JSONObject(jsonvalue);
					String msgvalue = json.getString("msg");
					if ("to_update_version".equals(msgvalue)) {
						// 下载地址
						String apkpath = json.getString("apkpath");
						VersionHelper.showUpdateDialog(this.activity, apkpath);
					} else if ("not_update_version".equals(msgvalue)) {
						// 当前版本为最新版本，无需更新
					} else if ("query_version_faild".equals(msgvalue)) {
						// 查询失败
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
