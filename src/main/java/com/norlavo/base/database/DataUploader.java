package com.norlavo.base.database;

import android.content.Context;
import android.content.Intent;

import com.norlavo.base.service.ScreenHttpService;

/** Sends the screen-time records to the server through ScreenHttpService. */
public class DataUploader {

	private final Context context;

	public DataUploader(Context context) {
		this.context = context;
	}

	/** The store's records are read by the service (it holds the same store). */
	public void upload(ScreenTimeStore store) {
		context.startService(new Intent(context, ScreenHttpService.class));
	}
}
