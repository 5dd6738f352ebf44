/*
 * Sick-fee-ratio upload: every start command launches SickFeeRatioUploader on its own thread with
 * this service. SickFeeRatioSyncHandler, built on the main thread, handles the answer.
 */
package com.norlavo.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.norlavo.base.database.SickTreatDao;

/** Uploads the local table of SickFeeRatioUploader to the server on a worker thread. */
public class SickFeeRatioHttpService extends Service {
	SickTreatDao database = new SickTreatDao();
	Handler handler = new SickFeeRatioSyncHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A kill during the upload loses it; START_NOT_STICKY means no restart.
		new Thread(new SickFeeRatioUploader(this)).start();
		return START_NOT_STICKY;
	}
}
