/*
 * Keeps a ScreenLockReceiver registered for screen-on and screen-off broadcasts while the service
 * lives: onCreate builds the LockScreenActivity intent and registers the receiver, and onDestroy
 * unregisters it. These two broadcasts reach only receivers registered at run time, so the
 * registration needs a live component.
 */
package com.norlavo.base.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.norlavo.work.activity.LockScreenActivity;

/**
 * Keeps ScreenLockReceiver registered for screen on and off, so the app's lock screen shows when
 * the lockscreen_switch setting is on.
 */
public class ScreenLockService extends Service {
	SharedPreferences preferences;
	String switchKey;
	KeyguardManager keyguardManager;
	KeyguardManager.KeyguardLock keyguardLock;
	Intent intent;
	private ScreenLockReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		// The intent is built once and kept in a field; FLAG_ACTIVITY_NEW_TASK is required to
		// start an activity from a service, which has no task of its own.
		intent = new Intent(this, LockScreenActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		receiver = new ScreenLockReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(receiver, filter);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate, and runs before the service itself is torn
		// down.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
