/*
 * Receives the server reply after a SickTreatActivity upload. On code 200 the body is checked
 * through MessageBodyHelper.toText, decoded into JSON by ResponseDecoder, and its "msg" field
 * picks one of three console lines. Only the "succ" line includes the "recordnum" count.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.database.MessageBodyHelper;
import com.norlavo.base.database.ResponseDecoder;

import org.json.JSONObject;

/**
 * Logs the outcome of a sync upload; 404 and 100 replies are ignored.
 */
class SickTreatSyncResultHandler extends Handler {

	final SickTreatActivity activity;
	SickTreatSyncResultHandler(SickTreatActivity sickTreatActivity){
		activity=sickTreatActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == 404) {

		} else if (msg.what == 100) {

		} else if (msg.what == 200) {

			try {
				String rootMessage = MessageBodyHelper.toText(msg.obj);
				// An empty body ends handling before decoding.
				if ("".equals(rootMessage)) {
					return;
				}

				// The decoder gets obj cast to String, so a body of any other type throws here and
				// the catch drops it silently.
				String jsonStr = ResponseDecoder.decode((String) msg.obj);
				JSONObject object = new JSONObject(jsonStr);
				// Both "msg" and "recordnum" must exist; a missing key throws, and the exception
				// is swallowed.
				String syinfo = object.getString("msg");
				String recordnum = object.getString("recordnum");

				// Any msg value other than err, fail or succ prints nothing.
				if ("err".equals(syinfo)) {
					System.out.println("同步数据到服务器异常!");
				} else if ("fail".equals(syinfo)) {
					System.out.println("同步数据到服务器失败!");
				} else if ("succ".equals(syinfo)) {
					System.out.println("同步" + recordnum + "条记录到服务器成功!");
				}

			} catch (Exception e) {

			}
		}
	}
}
