/*
 * Snooze button: schedules SnoozeTimerTask on a new Timer to run after 900000 ms, i.e. 15 minutes,
 * then stops the alarm sound and closes the alert screen.
 */
package com.norlavo.work.activity;

import android.view.View;

import java.util.Timer;

class SnoozeClickListener implements View.OnClickListener {
	final AlarmAlertActivity activity;

	SnoozeClickListener(AlarmAlertActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//900000 :15分钟后执行
		new Timer().schedule(new SnoozeTimerTask(SnoozeClickListener.this), 900000);
		activity.player.stop();
		activity.finish();
	}
}
