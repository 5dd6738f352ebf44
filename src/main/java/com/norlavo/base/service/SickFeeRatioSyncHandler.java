/*
 * Handles the reply to a fee-ratio upload. For code 200 a non-empty body is decoded, parsed as
 * JSON and its msg printed as error, failure or success with recordnum; codes 404, 100 and others
 * do nothing.
 */
package com.norlavo.base.service;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.database.ResponseDecoder;
import com.norlavo.base.database.MessageBodyHelper;

import org.json.JSONObject;

class SickFeeRatioSyncHandler extends Handler {

	final SickFeeRatioHttpService service;

	SickFeeRatioSyncHandler(SickFeeRatioHttpService service) {
		super();
		this.service = service;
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
				// Empty body stops here, before any decode or parse.
				if ("".equals(MessageBodyHelper.toText(message.obj))) {
					break;
				}
				JSONObject reply = new JSONObject(ResponseDecoder.decode((String) message.obj));
				// A missing msg or recordnum throws into the empty catch, so nothing is printed.
				String msg = reply.getString("msg");
				String recordNum = reply.getString("recordnum");
				// Unlisted msg values print nothing.
				if ("err".equals(msg)) {
					System.out.println("同步数据到服务器异常!");
				} else if ("fail".equals(msg)) {
					System.out.println("同步数据到服务器失败!");
				} else if ("succ".equals(msg)) {
					System.out.println("同步" + recordNum + "条记录到服务器成功!");
				}
			} catch (Exception exception) {
			}
			break;
		}
	}

}
