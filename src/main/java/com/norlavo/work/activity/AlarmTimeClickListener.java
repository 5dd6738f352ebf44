/*
 * Opens ClockTimeActity with the current alarm and its times in one bundle. The edited list comes
 * back under "alarmtime" to AlarmSetActivity.onActivityResult, which replaces alarmTimes and
 * refreshes the labels.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class AlarmTimeClickListener implements View.OnClickListener{

	final AlarmSetActivity activity;
	AlarmTimeClickListener(AlarmSetActivity alarmSetActivity){
		activity=alarmSetActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ClockTimeActity.class);

		Bundle bundle = new Bundle();
		// Extras cross to the other activity in serialized form, so edits made there reach this
		// screen only through the returned result.
		bundle.putSerializable("alarm", activity.alarm);
		bundle.putSerializable("alarmtime", (Serializable) activity.alarmTimes);
		intent.putExtras(bundle);

		// Request code 3 identifies this reply in onActivityResult; alarmTimes must be
		// Serializable, or the cast throws.
		activity.startActivityForResult(intent, 3);
	}
}
