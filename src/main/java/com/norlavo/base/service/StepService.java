/*
 * Counts steps from the step-detector sensor into step for currentDate, saving through
 * RecordMerger into the "handsomestep" store every tenth step, at a day change and on destroy.
 * checkDay runs before each sensor event and each query, so a new day is noticed only when one of
 * them arrives. Clients bind and query through the Messenger.
 */
package com.norlavo.base.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.norlavo.work.model.StepRecord;
import com.norlavo.work.store.DbHelper;
import com.norlavo.work.store.RecordMerger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Counts the day's steps from the step detector sensor and keeps them in the "handsomestep"
 * store. Bound through a Messenger: what 0 with replyTo is answered with what 1 carrying "step"
 * and "currentdate" (yyyy-MM-dd).
 */
public class StepService extends Service implements SensorEventListener, Handler.Callback {
	/**
	 * A save happens when the running total lands on a multiple of this, for example going from 19
	 * to 20; steps since the last save exist only in memory until then.
	 */
	private static final int SAVE_EVERY = 10;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * The Handler is created while the service is constructed on the main thread, so handleMessage
	 * runs on the main looper.
	 */
	private Messenger messenger = new Messenger(new Handler(this));
	private SensorManager sensorManager;
	private String currentDate;
	private int step;

	@Override
	public void onCreate() {
		super.onCreate();
		// The store must be initialised before loadToday queries it.
		DbHelper.init(this, "handsomestep");
		loadToday();
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
		// Without a step detector the service still reports the stored count, which then never
		// grows.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	private void loadToday() {
		currentDate = dateFormat.format(new Date());
		List<StepRecord> records = DbHelper.query(StepRecord.class, "today", new String[] { currentDate });
		// Exactly one row for today gives its stored count; no rows or several rows start from 0,
		// and a non-numeric stored step throws.
		step = records.size() == 1 ? Integer.parseInt(records.get(0).getStep()) : 0;
	}

	private void save() {
		StepRecord record = new StepRecord();
		record.setToday(currentDate);
		record.setStep(String.valueOf(step));
		new RecordMerger().merge(record);
	}

	/** On a new day, the last day's steps are kept and counting starts again from the store. */
	private void checkDay() {
		// Example: the last event before midnight leaves step at 4321 under the old date; the next
		// event saves 4321 under that date, then loads the new day's count, 0 if it has no row,
		// before adding itself.
		if (!currentDate.equals(dateFormat.format(new Date()))) {
			save();
			loadToday();
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		checkDay();
		// Each event adds its values[0], which the step detector reports as 1.0 per step.
		step += (int) event.values[0];
		if (step % SAVE_EVERY == 0) {
			save();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Other messages, and queries without replyTo, are ignored but still reported as handled.
		if (msg.what == 0 && msg.replyTo != null) {
			checkDay();
			Message reply = Message.obtain(null, 1);
			Bundle data = new Bundle();
			data.putInt("step", step);
			data.putString("currentdate", currentDate);
			reply.setData(data);
			try {
				msg.replyTo.send(reply);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	@Override
	public void onDestroy() {
		sensorManager.unregisterListener(this);
		// The final save keeps the steps counted since the last multiple of ten.
		save();
		super.onDestroy();
	}
}
