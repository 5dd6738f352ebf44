/*
 * A GET request whose successful reply object is the body parsed as a JSONObject; a body that is
 * not JSON makes reply throw.
 */
package com.norlavo.base.database;

import android.os.Handler;

import org.json.JSONObject;

/** GET request whose 200 reply is the body JSONObject itself. */
public class HttpGetTask extends ActionRequest {

	public HttpGetTask(Handler handler, String url, Object unused) {
		super(handler, url, null);
	}

	@Override
	protected Object reply(String body) throws Exception {
		return new JSONObject(body);
	}
}
