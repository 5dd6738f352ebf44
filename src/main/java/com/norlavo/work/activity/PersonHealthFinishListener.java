/*
 * Click listener that closes the health activity it holds by calling finish, as
 * FinishClickListener does for the share screen.
 */
package com.norlavo.work.activity;

import android.view.View;

class PersonHealthFinishListener implements View.OnClickListener {
	final PersonHealthActivity activity;
	
	PersonHealthFinishListener(PersonHealthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
