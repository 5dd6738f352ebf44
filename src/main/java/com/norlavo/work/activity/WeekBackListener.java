/*
 * Finishes ClockSetWeekActivity without calling setResult, so the caller receives no "alarmweek"
 * extra.
 */
package com.norlavo.work.activity;

import android.view.View;

class WeekBackListener implements View.OnClickListener{
	final ClockSetWeekActivity activity;
	WeekBackListener(ClockSetWeekActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
