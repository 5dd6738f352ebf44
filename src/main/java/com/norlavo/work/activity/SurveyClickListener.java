/*
 * Handles a click in the GetGoldActivity dialog by starting QuestionSurveyActivity and then
 * dismissing the activity's shared dialog field.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;

class SurveyClickListener implements View.OnClickListener {

	final GetGoldActivity activity;

	SurveyClickListener(GetGoldActivity getGoldActivity) {
		this.activity = getGoldActivity;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(this.activity.getApplicationContext(),
				QuestionSurveyActivity.class);
		this.activity.startActivity(it);
		// The activity's dialog field must already be set when this listener fires.
		this.activity.dialog.dismiss();
	}

}
