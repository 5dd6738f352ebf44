/*
 * Checks the pedometer service and its screens, the screen-on/off recording service, and the
 * uploads the main screen starts. The step service is created by hand, and its binder is
 * registered so that a screen binding to StepService reaches that same instance. Steps are fed in
 * as step-detector sensor events to the registered listeners. Stored step and screen-time rows are
 * read back through DbHelper and ScreenTimeStore, and uploads are checked by polling the stub
 * server.
 */
package com.norlavo.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.norlavo.base.database.DateUtil;
import com.norlavo.base.database.ScreenTimeStore;
import com.norlavo.base.database.UserSession;
import com.norlavo.base.service.FloatingWindowService;
import com.norlavo.base.service.ScreenHttpService;
import com.norlavo.base.service.StepService;
import com.norlavo.stub.server.AppServer;
import com.norlavo.work.model.ScreenInfo;
import com.norlavo.work.model.StepRecord;
import com.norlavo.work.store.DbHelper;
import com.yp.hens.activity.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class StepJobsTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void freshStore() {
		// Clearing the shared database handle before each test makes the code under test open its
		// store again instead of reusing one from an earlier test.
		DbHelper.liteOrm = null;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ServiceController<StepService> stepService() {
		ServiceController<StepService> controller = Robolectric.buildService(StepService.class).create();
		// Registers the created service's binder for StepService, so a later bindService from a
		// screen is connected to this instance.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(app, StepService.class), controller.get().onBind(new Intent()));
		return controller;
	}

	private void walk(int steps) {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor detector = sensors.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
		for (int i = 0; i < steps; i++) {
			// Every event has value 1 and stands for one detected step, so walk(n) adds n steps.
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(detector, new float[] { 1 }).build());
		}
	}

	/** J38: sensor steps reach the pedometer with distance and calories, are stored and survive a restart; the first run opens the settings. */
	@Test
	public void pedometerCountsStoresAndSurvivesRestart() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.et_weight), "72").commit();
		// Robolectric has no sensors by default. Without this step detector, the default-sensor
		// lookup in walk would return null.
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR));
		ServiceController<StepService> service = stepService();
		walk(100);
		ActivityController<StepActivity> controller = Robolectric.buildActivity(StepActivity.class).setup();
		StepActivity activity = controller.get();
		idle();
		// On a first run the pedometer opens its settings screen.
		assertEquals(SetStepActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("100", ((TextView) activity.findViewById(R.id.text_step)).getText().toString());
		// 100 steps give 70.0 in distance, 0.7 for each step.
		assertEquals("70.0", ((TextView) activity.findViewById(R.id.health_distance)).getText().toString());
		assertEquals("2.0", ((TextView) activity.findViewById(R.id.health_heat)).getText().toString()); // 72 kg * 2 * 100 / 7200
		// Pausing the screen stores the count, so today's StepRecord holds 100.
		controller.pause();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		List<StepRecord> saved = DbHelper.query(StepRecord.class, "today", new String[] { today });
		assertEquals("100", saved.get(0).getStep());

		controller.stop().destroy();
		walk(5);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The 5 steps taken after the screen closed are not shown, yet the service keeps counting
		// them.
		assertEquals("100", ((TextView) activity.findViewById(R.id.text_step)).getText().toString()); // the closed screen is polled no more
		service.destroy();
		Robolectric.buildService(StepService.class).create();
		walk(5);
		// The new service continues from the stored count: 100, plus 5 counted before the old
		// service was destroyed, plus 5 after the new one started, gives 110.
		assertEquals("110", ((StepRecord) DbHelper.query(StepRecord.class, "today", new String[] { today }).get(0)).getStep());
	}

	/** J38 settings: the "自定义" step mode (value 0) shows the target step field, other modes hide it. */
	@Test
	public void customStepModeShowsTheTargetField() {
		String mode = app.getString(R.string.list_stepmode), target = app.getString(R.string.et_targetstep);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString(mode, "0").commit();
		SetStepActivity activity = Robolectric.buildActivity(SetStepActivity.class).setup().get();
		idle();
		PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
		assertNotNull(fragment.findPreference(target));
		StepPreferenceFragment steps = (StepPreferenceFragment) fragment;
		// A change to any mode other than "0" removes the target field, and the average step
		// summary then reads half the chosen mode value, 3500 for "7000".
		steps.onPreferenceChange(fragment.findPreference(mode), "7000");
		assertNull(fragment.findPreference(target));
		assertEquals("3500", fragment.findPreference(app.getString(R.string.et_avgstep)).getSummary());
	}

	/** J39: screen off after screen on becomes a screen-time row that the analysis reads for today. */
	@Test
	public void screenOnAndOffBecomeAScreenTimeRow() throws Exception {
		// Operation 100 is what makes the service listen for screen broadcasts.
		Robolectric.buildService(FloatingWindowService.class, new Intent().putExtra("operation", 100)).create().startCommand(0, 1);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		List records = new ScreenTimeStore().getAllRecords(app);
		assertEquals(1, records.size());
		ScreenInfo info = (ScreenInfo) records.get(0);
		// One on and one off broadcast make one row, whose on time is not later than its off time.
		assertTrue(info.getOnScreen().compareTo(info.getOffScreen()) <= 0);
		assertEquals(1, new ScreenTimeStore().getLast7DaysUsage(app).size());
	}

	/** J41: the floating window service monitors the screen when started with operation 100 (as the main screen does), not otherwise. */
	@Test
	public void floatingWindowServiceMonitorsOnlyForOperation100() throws Exception {
		// Without the operation extra, a screen-off broadcast leaves no row.
		Robolectric.buildService(FloatingWindowService.class, new Intent()).create().startCommand(0, 1);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertEquals(0, new ScreenTimeStore().getAllRecords(app).size());

		// The first service instance stays created. The second, started with operation 100 and
		// start id 2, is the one that records the row.
		Robolectric.buildService(FloatingWindowService.class, new Intent().putExtra("operation", 100)).create().startCommand(0, 2);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertEquals(1, new ScreenTimeStore().getAllRecords(app).size());
	}

	/** J38/J33: once signed in, the main screen uploads today's steps and starts the screen-time upload. */
	@Test
	public void mainScreenUploadsStepsAndScreenTime() throws Exception {
		System.setProperty("hens.server", AppServer.start(0));
		PersonsJobsTest.login();
		PersonsJobsTest.store.addPerson(app, PersonsJobsTest.person(1, "me", "1990-01-01", 0));
		// The step store is opened and a count of 120 is saved for today before the main screen
		// starts.
		DbHelper.init(app, "handsomestep");
		StepRecord steps = new StepRecord();
		steps.setToday(DateUtil.today());
		steps.setStep("120");
		DbHelper.save(steps);
		Robolectric.buildService(FloatingWindowService.class, new Intent().putExtra("operation", 100)).create().startCommand(0, 1);
		// A screen-off broadcast gives today one screen-time row for the upload to send.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		Robolectric.buildActivity(IndexActivity.class).setup();
		Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(ScreenHttpService.class.getName(), upload.getComponent().getClassName());
		// The started upload service is only recorded, so it is created and started here by hand.
		Robolectric.buildService(ScreenHttpService.class, upload).create().startCommand(0, 1);
		String query = "sqlhelper.do?queryid=%s_getResult&userid=" + UserSession.getInstance().getUserId();
		// Uploads run off the main thread, so the stub server's stored results are polled until
		// the step value 120 and the screen value 1 appear.
		AccountJobsTest.waitFor(() -> PersonsJobsTest.get(String.format(query, "step")).contains("\"VALUE\":120}"));
		AccountJobsTest.waitFor(() -> PersonsJobsTest.get(String.format(query, "screen")).contains("\"VALUE\":1}"));
	}
}
