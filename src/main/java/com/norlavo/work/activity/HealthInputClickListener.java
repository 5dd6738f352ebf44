/*
 * Handles a click in the GetGoldActivity dialog by opening HealthDataInputActivity for the current
 * person and then dismissing the dialog.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;

import com.norlavo.base.database.PersonHelper;

class HealthInputClickListener implements View.OnClickListener {

	final GetGoldActivity activity;

	HealthInputClickListener(GetGoldActivity getGoldActivity) {
		this.activity = getGoldActivity;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(this.activity.getApplicationContext(),
				HealthDataInputActivity.class);
		// The person id is looked up through PersonHelper at click time and passed as a string
		// extra under the key personid.
		it.putExtra("personid", String.valueOf(new PersonHelper().getCurrentPersonId(this.activity)));
		this.activity.startActivity(it);
		this.activity.dialog.dismiss();
	}

}
