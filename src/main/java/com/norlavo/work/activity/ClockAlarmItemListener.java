/*
 * Opens AlarmSetActivity for the tapped alarm. The alarms entry at the clicked position goes into
 * the bundle as the serializable "alarm", and the activity is started with request code 4, which
 * comes back to ClockActivity with its result.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ClockAlarmItemListener implements AdapterView.OnItemClickListener {

	final ClockActivity activity;

	ClockAlarmItemListener(ClockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(activity, AlarmSetActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("alarm", (Serializable) activity. alarms.get(position));
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 4);

	}
}
