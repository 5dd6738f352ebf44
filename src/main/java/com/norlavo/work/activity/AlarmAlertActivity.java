/*
 * Reads the alarm from the "alarm" extra, fills in its title and note, starts the default alarm
 * sound looping, and asks AlarmStore to schedule the next due reminder. Close stops the sound and
 * finishes; snooze is handled by SnoozeClickListener. The player is released in onDestroy
 * whichever way the screen closes.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlavo.base.database.AlarmStore;
import com.norlavo.work.model.Alarm;
import com.yp.hens.activity.R;

import java.text.ParseException;

/**
 * Shown when a reminder is due (started by the AlarmManager alarm that AlarmStore.scheduleNext
 * sets): rings, shows the title and note, and snoozes for 15 minutes or closes.
 */
public class AlarmAlertActivity extends Activity implements View.OnClickListener {
	Alarm alarm;
	MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_alert);
		// The extra must be present, because its title and content are read right away.
		alarm = (Alarm) getIntent().getSerializableExtra("alarm");
		((TextView) findViewById(R.id.alert_title)).setText(alarm.getTitle());
		((TextView) findViewById(R.id.alert_note)).setText(alarm.getContent());
		findViewById(R.id.alert_snooze).setOnClickListener(new SnoozeClickListener(this));
		findViewById(R.id.alert_close).setOnClickListener(this);
		player = new MediaPlayer();
		// Any failure while setting up the sound is only logged, so the screen still shows,
		// silently.
		try {
			player.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
			player.setLooping(true);
			player.prepare();
			// Looping keeps it ringing until it is stopped or released.
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The next due reminder (this one's next time included) gets the system alarm.
		try {
			new AlarmStore().scheduleNext(this);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Stops the sound at once; release still follows in onDestroy.
		player.stop();
		finish();
	}

	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}
}
