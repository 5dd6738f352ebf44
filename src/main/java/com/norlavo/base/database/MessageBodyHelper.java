package com.norlavo.base.database;

/** Text of a reply body; "" when there is none. getBody, toText, getString and extractBody are one. */
public class MessageBodyHelper {

	public static String getBody(Object body) {
		return body == null ? "" : body.toString().trim();
	}

	public static String toText(Object body) {
		return getBody(body);
	}

	public static String getString(Object body) {
		return getBody(body);
	}

	public static String extractBody(Object body) {
		return getBody(body);
	}
}
