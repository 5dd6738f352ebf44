/*
 * Closes ClockActivity with result code 5 and an empty Intent; setResult comes first because the
 * result must be set before finish.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;

class ClockCloseListener implements View.OnClickListener {
	final ClockActivity activity;

	ClockCloseListener(ClockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		activity. setResult(5, intent);
		activity. finish();
	}
}
