/*
 * Returns the activity's times to the caller under the extra alarmtime with result code 2, then
 * closes ClockTimeActity.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class ClockTimeSaveListener implements View.OnClickListener {
	final ClockTimeActity activity;

	ClockTimeSaveListener(ClockTimeActity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		// The cast requires times to be Serializable at run time, otherwise it throws
		// ClassCastException.
		data.putExtra("alarmtime", (Serializable) this.activity.times);
		this.activity.setResult(2, data);
		this.activity.finish();

	}
}
