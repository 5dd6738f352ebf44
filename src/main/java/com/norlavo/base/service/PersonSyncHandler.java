/*
 * Handles the message a person upload sends back. On what 200 with a non-empty body, it decodes
 * the reply through ResponseDecoder and prints its msg field. In every case it then stops
 * PersonHttpService.
 */
package com.norlavo.base.service;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.database.MessageBodyHelper;
import com.norlavo.base.database.ResponseDecoder;

import org.json.JSONObject;

/** Handles the reply to a person upload, then stops the service. */
class PersonSyncHandler extends Handler {
	final PersonHttpService service;

	PersonSyncHandler(PersonHttpService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 200) {
			try {
				// A body that is not a String, or is not JSON with a msg field, throws here, and
				// the exception is only printed.
				if (!"".equals(MessageBodyHelper.toText(message.obj))) {
					JSONObject reply = new JSONObject(ResponseDecoder.decode((String) message.obj));
					System.out.println("同步人员资料: " + reply.getString("msg"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This runs for any what value and after a failed parse, so the service stops after every
		// reply.
		service.stopSelf();
	}
}
