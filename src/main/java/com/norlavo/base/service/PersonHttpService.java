/*
 * Starts a new worker thread running PersonUploader with this service on every start command.
 * PersonSyncHandler, built on the main thread with the service, handles the reply there.
 */
package com.norlavo.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.norlavo.base.database.PersonHelper;

import java.text.SimpleDateFormat;

/** Uploads all local persons to the server (PersonUploader) on a worker thread. */
public class PersonHttpService extends Service {
	PersonHelper database = new PersonHelper();
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Created while the service is constructed on the main thread, so its messages run on the main
	 * looper and not on the worker thread.
	 */
	Handler handler = new PersonSyncHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Thread(new PersonUploader(this)).start();
		// Not sticky: if the process is killed during an upload, the service is not restarted and
		// the upload is not retried.
		return START_NOT_STICKY;
	}
}
