/*
 * Timer task built with a SnoozeClickListener. When it runs, it reopens AlarmAlertActivity and
 * passes the alarm field of the listener's activity as the "alarm" extra. That field is read at
 * run time, not when the task is built.
 */
package com.norlavo.work.activity;

import android.content.Intent;

import java.util.TimerTask;

class SnoozeTimerTask extends TimerTask {

	final SnoozeClickListener owner;

	SnoozeTimerTask(SnoozeClickListener snoozeclicklistener) {
		owner = snoozeclicklistener;
	}

	/**
	 * Runs on the Timer thread, so it starts the activity through the application context.
	 */
	public void run() {
		Intent intent = new Intent(owner.activity.getApplicationContext(),
				AlarmAlertActivity.class);
		intent.putExtra("alarm", owner.activity.alarm);
		// 0x10000000 is FLAG_ACTIVITY_NEW_TASK, which is required when starting an activity from a
		// non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.activity.getApplicationContext().startActivity(intent);
	}
}
