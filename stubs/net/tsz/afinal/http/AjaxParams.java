// Small working replacement for the afinal HTTP library's form parameters.
package net.tsz.afinal.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** Form fields of a POST, kept in the order they are put. */
public class AjaxParams {
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		params.put(key, value);
	}

	/** The fields as an application/x-www-form-urlencoded body (UTF-8); a null value is sent empty. */
	String toFormBody() {
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (body.length() > 0) body.append('&');
				body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=');
				body.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return body.toString();
	}
}
