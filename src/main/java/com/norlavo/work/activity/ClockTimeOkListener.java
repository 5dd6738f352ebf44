package com.norlavo.work.activity;

import android.view.View;

class ClockTimeOkListener implements View.OnClickListener {
	final ClockTimeActity activity;

	ClockTimeOkListener(ClockTimeActity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.addTime();
	}
}
