/*
 * Sends the user from the welcome screen to the login screen on click, passing has_loginid as
 * true. The welcome activity is then finished, so Back does not return to it.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;

class WelcomeLoginClickListener implements View.OnClickListener {
	final WelcomeActivity activity;
	
	WelcomeLoginClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UserLoginActivity.class);
		intent.putExtra("has_loginid", true);
		activity.startActivity(intent);
		activity.finish();
	}
}
