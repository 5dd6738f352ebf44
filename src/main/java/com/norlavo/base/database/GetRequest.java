package com.norlavo.base.database;

import android.os.Handler;

/** GET request replying like {@link ActionRequest}. */
public class GetRequest extends ActionRequest {

	public GetRequest(Handler handler, String url) {
		super(handler, url, null);
	}
}
