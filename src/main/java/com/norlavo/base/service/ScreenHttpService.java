/*
 * Screen-time upload: each start command runs ScreenUploader with this service on a new thread.
 * ScreenSyncHandler, created on the main thread, receives the reply, and the service is not
 * restarted if the process is killed.
 */
package com.norlavo.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.norlavo.base.database.ScreenTimeStore;

import java.text.SimpleDateFormat;

/** Uploads the local screen-time records to the server (ScreenUploader) on a worker thread. */
public class ScreenHttpService extends Service {
	ScreenTimeStore database = new ScreenTimeStore();
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	Handler handler = new ScreenSyncHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Thread(new ScreenUploader(this)).start();
		return START_NOT_STICKY;
	}
}
