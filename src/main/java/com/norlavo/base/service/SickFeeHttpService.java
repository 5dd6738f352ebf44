/*
 * Sick-fee upload: each start command runs SickFeeUploader with this service on a new worker
 * thread. SickFeeSyncHandler, created on the main thread, takes the reply.
 */
package com.norlavo.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.norlavo.base.database.SickTreatDao;

/** Uploads the local table of SickFeeUploader to the server on a worker thread. */
public class SickFeeHttpService extends Service {
	SickTreatDao database = new SickTreatDao();
	Handler handler = new SickFeeSyncHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Not sticky, so a killed process drops the upload instead of rerunning it.
		new Thread(new SickFeeUploader(this)).start();
		return START_NOT_STICKY;
	}
}
