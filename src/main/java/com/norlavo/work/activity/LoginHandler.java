/*
 * Handler for UserLoginActivity that acts only on message 0. It commits FIRST as false to the
 * activity's preferences, opens IndexActivity and finishes the login screen. Any other what value
 * does nothing.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler{
	final UserLoginActivity activity;
	LoginHandler(UserLoginActivity userLoginActivity){
		activity=userLoginActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch(msg.what){
		
			case 0:
				activity.preferences.edit().putBoolean("FIRST", false).commit();
				Intent intent = new Intent(activity, IndexActivity.class);
				activity.startActivity(intent);
				activity.finish();
				break;
		}
	}
}
