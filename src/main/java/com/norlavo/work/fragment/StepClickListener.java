/*
 * Opens the step screen with no extras; unlike the other listeners of the person fragment, it
 * passes no person id.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.view.View;

import com.norlavo.work.activity.StepActivity;

class StepClickListener implements android.view.View.OnClickListener {

	final PersonViewFragment owner;

	StepClickListener(PersonViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(),StepActivity.class);
		owner.startActivity(intent);
	}

}
