/*
 * Opens AlarmSetActivity for the alarm held by ClockActivity. It first stamps the alarm with the
 * calendar's selected day, then puts the alarm into a bundle under the key alarm and starts the
 * editor for a result.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ClockAlarmAddListener implements View.OnClickListener {
	final ClockActivity activity;
	ClockAlarmAddListener(ClockActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// The selected date must be yyyy-MM-dd. If parsing fails, the alarm keeps its previous
		// date and the editor still opens.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// Parses the adapter's selected day into a Date at midnight of that day. The alarm is
			// changed before the editor opens.
			Date date=format.parse(activity. calendarAdapter.getSelectedDate());
			activity. alarm.setDate(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Intent intent = new Intent(activity, AlarmSetActivity.class);
		Bundle bundle = new Bundle();
		// The alarm is stored as a Serializable, so its class must implement Serializable for the
		// extra to be delivered.
		bundle.putSerializable("alarm", activity. alarm);
		intent.putExtras(bundle);
		// Request code 4 is shared with ClockAlarmItemListener.
		activity. startActivityForResult(intent, 4);
	}

}
