/*
 * Handles sync results for the vital-sign input screen and reports each outcome to standard
 * output. The Message's what code selects the case: 404 and 100 only print a connection problem.
 * For 200, the body in obj is a response string, which is decoded, parsed as JSON and reported
 * according to its msg field.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.database.MessageBodyHelper;
import com.norlavo.base.database.ResponseDecoder;

import org.json.JSONObject;

/**
 * 体征录入页面，同步结果消息处理器
 *
 */
class BodyInputHandler extends Handler {
	final BodyInputActivity activity;
	
	BodyInputHandler(BodyInputActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String json = null;
		if (msg.what == 404) {
			System.out.println("找不到服务器访问地址！");
		}
		else if (msg.what == 100) {
			System.out.println("服务器连接失败！");
		}
		else if (msg.what == 200) {
			try {
				// An empty body text skips decoding and parsing, so nothing is printed.
				if (!"".equals(MessageBodyHelper.toText(msg.obj))) {
					json = ResponseDecoder.decode((String) msg.obj);
					JSONObject jobject = new JSONObject(json);
					// getString throws if recordnum or msg is absent, and the catch below absorbs
					// that without output; a msg other than err, fail or succ also prints nothing.
					String recordnum = jobject.getString("recordnum");
					String result = jobject.getString("msg");
					if ("err".equals(result)) {
						System.out.println("同步数据到服务器异常!");
					} else if ("fail".equals(result)) {
						System.out.println("同步数据到服务器失败!");
					} else if ("succ".equals(result)) {
						System.out.println("同步" + recordnum
								+ "条记录到服务器成功!");
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
