/*
 * Timer task that opens the index screen and then finishes the welcome screen. It runs on the
 * Timer's background thread, not on the UI thread.
 */
package com.norlavo.work.activity;

import android.content.Intent;

import java.util.TimerTask;

class WelcomeRedirectTask extends TimerTask {
	final WelcomeActivity activity;
	
	WelcomeRedirectTask(WelcomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(this.activity, IndexActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
