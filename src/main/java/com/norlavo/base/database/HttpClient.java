/*
 * Sends a GET through the shared RequestQueue; a main-looper handler takes the reply message and
 * calls back with its JSONObject when what is 200, otherwise with null.
 */
package com.norlavo.base.database;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

/** GET through RequestQueue with the reply of {@link ActionRequest} handed to a JsonCallback. */
public class HttpClient {

	public void request(String url, final JsonCallback callback) {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				callback.onResult(msg.what == 200 ? (JSONObject) msg.obj : null);
			}
		};
		RequestQueue.add(new ActionRequest(handler, url, null));
	}
}
