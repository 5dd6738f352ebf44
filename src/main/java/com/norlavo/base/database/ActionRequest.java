/*
 * Gives BaseRequest two hooks: reply turns the response text into a JSON object, and prepare
 * attaches the caller's map to the Message.
 */
package com.norlavo.base.database;

import android.os.Handler;
import android.os.Message;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * GET request. A 200 reply carries {"JSON": body} (the body as a JSON value when it parses, else
 * as text; no "JSON" key for an empty body); the Map given goes into msg.getData() as
 * "listAndAdaptermap".
 */
public class ActionRequest extends BaseRequest {

	private final Map map;

	public ActionRequest(Handler handler, String url, Map map) {
		super(handler, url);
		this.map = map;
	}

	@Override
	protected Object reply(String body) throws Exception {
		return wrap(body);
	}

	static JSONObject wrap(String body) throws Exception {
		JSONObject json = new JSONObject();
		String text = body.trim();
		if (text.length() > 0) {
			Object value;
			try {
				// nextValue reads the first value: {"a":1} becomes {"JSON":{"a":1}} and [1,2]
				// becomes {"JSON":[1,2]}; text it cannot parse is kept as the trimmed string.
				value = new JSONTokener(text).nextValue();
			} catch (Exception e) {
				value = text;
			}
			json.put("JSON", value);
		}
		return json;
	}

	@Override
	protected void prepare(Message msg) {
		if (map != null) {
			// Bundle.putSerializable needs a Serializable, so a Map that is not one is first
			// copied into a HashMap.
			msg.getData().putSerializable("listAndAdaptermap",
					map instanceof Serializable ? (Serializable) map : new HashMap(map));
		}
	}
}
