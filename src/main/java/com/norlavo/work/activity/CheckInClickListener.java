/*
 * Handles a click in the GetGoldActivity dialog by starting CheckInActivity and then dismissing
 * the activity's shared dialog field.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;

class CheckInClickListener implements View.OnClickListener {

	final GetGoldActivity activity;

	CheckInClickListener(GetGoldActivity getGoldActivity) {
		this.activity = getGoldActivity;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(this.activity.getApplicationContext(),
				CheckInActivity.class);
		this.activity.startActivity(it);
		// The activity's dialog field must already be set when this listener fires.
		this.activity.dialog.dismiss();
	}

}
