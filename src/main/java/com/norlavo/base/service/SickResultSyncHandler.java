package com.norlavo.base.service;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.database.ResponseDecoder;
import com.norlavo.base.database.MessageBodyHelper;

import org.json.JSONObject;

/**
 * Reply handler for the sick result upload. Only what == 200 with a non-empty body is decoded, and
 * other codes do nothing.
 */
class SickResultSyncHandler extends Handler {

	final SickResultHttpService service;

	SickResultSyncHandler(SickResultHttpService sickresulthttpservice) {
		super();
		this.service = sickresulthttpservice;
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
				// If msg or recordnum is absent, getString throws and the empty catch discards it.
				// Unknown msg values produce no output.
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
