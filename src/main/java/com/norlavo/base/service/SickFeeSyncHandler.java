package com.norlavo.base.service;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.database.ResponseDecoder;
import com.norlavo.base.database.MessageBodyHelper;

import org.json.JSONObject;

/**
 * Reply handler for the sick fee upload. Only what == 200 is parsed, and empty bodies and other
 * codes are ignored.
 */
class SickFeeSyncHandler extends Handler {

	final SickFeeHttpService service;

	SickFeeSyncHandler(SickFeeHttpService sickfeehttpservice) {
		super();
		this.service = sickfeehttpservice;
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
				// A missing msg or recordnum key throws and the empty catch swallows it. Only err,
				// fail and succ produce a log line.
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
			}
			break;
		}
	}

}
