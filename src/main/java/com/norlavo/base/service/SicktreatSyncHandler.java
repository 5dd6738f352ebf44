package com.norlavo.base.service;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.database.ResponseDecoder;
import com.norlavo.base.database.MessageBodyHelper;

import org.json.JSONObject;

/**
 * Reply handler for the sick treatment upload. It reads only what == 200 with a non-empty body,
 * and everything else is dropped.
 */
class SicktreatSyncHandler extends Handler {

	final SicktreatHttpService service;

	SicktreatSyncHandler(SicktreatHttpService sicktreathttpservice) {
		super();
		this.service = sicktreathttpservice;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;

		case 404:
			break;

		case 100:
			break;

		case 200:
			try {
				if ("".equals(MessageBodyHelper.toText(message.obj))) {
					break;
				}
				String s1 = ResponseDecoder.decode((String) message.obj);
				JSONObject jsonobject = new JSONObject((String) s1);
				// Missing msg or recordnum, or an undecodable reply, throws into the catch, which
				// prints it. Otherwise only err, fail and succ produce a log line.
				String s3 = jsonobject.getString("msg");
				String s7 = jsonobject.getString("recordnum");
				if ("err".equals(s3)) {
					System.out.println("同步数据到服务器异常!");
				} else if ("fail".equals(s3)) {
					System.out.println("同步数据到服务器失败!");
				} else if ("succ".equals(s3)) {
					System.out.println("同步" + s7 + "条记录到服务器成功!");
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			break;
		}
	}

}
