/*
 * Starts PersonHttpService to upload the local persons, but only while AppApplication reports a
 * login; otherwise upload does nothing. Every call starts the service again, which launches
 * another upload thread.
 */
package com.norlavo.base.util;

import android.content.Context;
import android.content.Intent;

import com.norlavo.app.AppApplication;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.base.service.PersonHttpService;

/** Syncs the local persons to the server through PersonHttpService when logged in. */
public class PersonSync {
	private final Context context;

	public PersonSync(Context context, PersonHelper personHelper) {
		this.context = context;
	}

	public void upload() {
		if (AppApplication.getInstance().isLoggedIn()) {
			context.startService(new Intent(context, PersonHttpService.class));
		}
	}
}
