/*
 * Logout confirmation handler. It clears the stored user data and session, resets the application
 * state, sets both preference flags to true, opens the welcome screen and finishes this activity.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.norlavo.base.database.UserSession;

class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
	final MyDetailActivity activity;
	
	LogoutConfirmListener(MyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.userInfoHelper.clear(activity);
		activity.app.loggedIn = false;
		activity.app.reset();
		UserSession.clear(activity);
		// Each flag is written through its own editor and committed synchronously, before the
		// welcome screen is started.
		activity.settings.edit().putBoolean("FIRST", true).commit();
		activity.settings.edit().putBoolean("unequipmentid", true).commit();
		Intent i = new Intent(activity, WelcomeActivity.class);
		activity.startActivityForResult(i, 0);
		dialog.cancel();
		activity.finish();
	}
	
}
