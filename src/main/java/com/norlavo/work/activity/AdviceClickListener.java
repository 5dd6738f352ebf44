/*
 * Handles a click in the GetGoldActivity dialog by starting AdviceActivity and then dismissing the
 * activity's shared dialog field.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;

class AdviceClickListener implements View.OnClickListener {

	final GetGoldActivity activity;

	AdviceClickListener(GetGoldActivity getGoldActivity) {
		this.activity = getGoldActivity;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(this.activity.getApplicationContext(),
				AdviceActivity.class);
		this.activity.startActivity(it);
		// The activity's dialog field must already be set when this listener fires.
		this.activity.dialog.dismiss();
	}

}
