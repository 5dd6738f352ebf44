/*
 * Implemented by callers of HttpClient.request; the handler there chooses, from the message
 * status, whether onResult gets a JSONObject or null.
 */
package com.norlavo.base.database;

import org.json.JSONObject;

/** Reply of {@link HttpClient}: {"JSON": body} on success, null on failure; on the main thread. */
public interface JsonCallback {

	void onResult(JSONObject json);
}
