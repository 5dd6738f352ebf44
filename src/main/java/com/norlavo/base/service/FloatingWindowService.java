/*
 * Records each period the screen stays on. A start command with operation 100 registers a
 * ScreenListener once, with this service as its listener. A screen-on event marks onTime; a
 * screen-off event writes one ScreenInfo row to ScreenTimeStore and resets onTime. onDestroy
 * unregisters the listener.
 */
package com.norlavo.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.norlavo.base.database.ScreenTimeStore;
import com.norlavo.work.model.ScreenInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Background service started with "operation" 100, which starts the screen monitor: each
 * screen-on period (on and off times) becomes a row of ScreenTimeStore.
 */
public class FloatingWindowService extends Service implements ScreenStateListener {
	public static final int OPERATION_MONITOR = 100;
	private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private ScreenListener screenListener;
	private ScreenTimeStore store = new ScreenTimeStore();
	/**
	 * Start of the current on period; it is null once written, so a second screen-off with no
	 * screen-on in between writes nothing.
	 */
	private Date onTime;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The null-listener check keeps repeated start commands from registering a second
		// receiver; a sticky restart delivers a null intent, which starts nothing.
		if (intent != null && intent.getIntExtra("operation", 0) == OPERATION_MONITOR
				&& screenListener == null) {
			// The app is in front, so the screen is on now.
			onTime = new Date();
			screenListener = new ScreenListener(this);
			screenListener.begin(this);
		}
		return START_STICKY;
	}

	@Override
	public void onScreenOn() {
		onTime = new Date();
	}

	@Override
	public void onScreenOff() {
		if (onTime == null) {
			return;
		}
		ScreenInfo info = new ScreenInfo();
		// The serial number is one more than the store's largest id, read again for every row.
		info.setSerNum(store.getMaxId(this) + 1);
		info.setCreateDate(onTime);
		info.setOnScreen(timeFormat.format(onTime));
		info.setOffScreen(timeFormat.format(new Date()));
		// Year and month come from the on time, so a period that runs past midnight at the end of
		// a month is filed under the month it began.
		info.setYear(new SimpleDateFormat("yyyy").format(onTime));
		info.setMonth(new SimpleDateFormat("MM").format(onTime));
		List records = new ArrayList();
		records.add(info);
		store.saveRecords(this, records);
		onTime = null;
	}

	@Override
	public void onUserPresent() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		if (screenListener != null) {
			screenListener.unregister();
		}
		super.onDestroy();
	}
}
