/*
 * Handles IndexActivity's step upload reply. For code 200 with a non-empty body, it decodes the
 * text with ResponseDecoder, reads "msg" and "recordnum", and prints a line for err, fail or succ.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

import com.norlavo.base.database.MessageBodyHelper;
import com.norlavo.base.database.ResponseDecoder;

class StepSyncResultHandler extends Handler {
	final IndexActivity activity;

	StepSyncResultHandler(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 404) {
		} else if (msg.what == 100) {
		} else if (msg.what == 200) {
			try {
				String body = MessageBodyHelper.toText(msg.obj);
				if (!"".equals(body)) {
					String jsonp = ResponseDecoder.decode((String) msg.obj);
					JSONObject content = new JSONObject(jsonp);

					String msgvalue = content.getString("msg");
					String recordnum = content.getString("recordnum");
					if ("err".equals(msgvalue)) {
						System.out.println("同步数据到服务器异常!");
					} else if ("fail".equals(msgvalue)) {
						System.out.println("同步数据到服务器失败!");
					} else if ("succ".equals(msgvalue)) {
						System.out.println("同步" + recordnum + "条记录到服务器成功!");
						// Only a succ reply marks steps as uploaded on the app object. Err, fail,
						// 404, 100, a missing key or a decode error leave that flag untouched.
						this.activity.app.setStepUploaded(true);
					}
				}
			} catch (Exception e) {

			}
		}
	}

}
