/*
 * A form-encoded POST that flattens a list of maps into one body, with every key and value
 * URL-encoded as UTF-8; its reply object is the raw body text.
 */
package com.norlavo.base.database;

import android.os.Handler;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/** Form POST of every entry of the maps; a 200 reply carries the raw body String. */
public class HttpRequest extends BaseRequest {

	private final List<Map<String, String>> params;

	public HttpRequest(Handler handler, String path, Object unused, List<Map<String, String>> params) {
		super(handler, path);
		this.params = params;
	}

	@Override
	protected String formBody() {
		StringBuilder form = new StringBuilder();
		try {
			if (params != null) {
				for (Map<String, String> map : params) {
					for (Map.Entry<String, String> e : map.entrySet()) {
						// The separator goes before every pair except the first, so maps {a=1} and
						// {b=x y} give a=1&b=x+y; a null key or value is sent as the text null.
						if (form.length() > 0) {
							form.append('&');
						}
						form.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
								.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
					}
				}
			}
		} catch (java.io.UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run.
			throw new IllegalStateException(e);
		}
		return form.toString();
	}

	@Override
	protected Object reply(String body) {
		return body;
	}
}
