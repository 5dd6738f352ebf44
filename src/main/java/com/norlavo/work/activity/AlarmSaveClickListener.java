/*
 * Saves the alarm edited in the activity when the save button is tapped: a non-empty name is
 * required, the title and note are copied into the activity's alarm object, it is stored at the
 * activity's position, the next alarm is scheduled, and the activity finishes with result code 4.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.text.ParseException;

class AlarmSaveClickListener implements android.view.View.OnClickListener {

	final AlarmSetActivity activity;

	AlarmSaveClickListener(AlarmSetActivity alarmsetactivity) {
		activity = alarmsetactivity;
	}

	public void onClick(View view) {
		activity.alarm.init();
		if (!"".equals(activity.nameEdit.getText().toString())) {
			activity.alarm.setTitle(activity.nameEdit.getText().toString());
			if (!"".equals(activity.noteEdit.getText().toString())) {
				activity.alarm.setContent(activity.noteEdit.getText().toString());
			} else {
				activity.alarm.setContent("");
			}
			activity.alarm.setEnabled(true);
			// The toast appears only when save returns "SUCC"; scheduling the next alarm and
			// finishing still happen for any other result.
			if (activity.alarmStore.save(activity, activity.alarm, activity.position).equals(
					"SUCC")) {
				Toast.makeText(activity, "闹钟设置成功", Toast.LENGTH_LONG).show();
			}
			try {
				activity.alarmStore.scheduleNext(activity);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			Intent intent = new Intent();
			activity.setResult(4, intent);
			activity.finish();
		} else {
			Toast.makeText(activity, "请填写闹钟名称", Toast.LENGTH_LONG).show();
		}
	}
}
