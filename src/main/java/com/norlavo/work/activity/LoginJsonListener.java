/*
 * QQ auth listener whose handleResult ignores the response and only asks the login activity to
 * update its user info.
 */
package com.norlavo.work.activity;

import org.json.JSONObject;

class LoginJsonListener extends QqAuthListener{

	final UserLoginActivity loginActivity;
	LoginJsonListener(UserLoginActivity userLoginActivity){
		super(userLoginActivity);
		loginActivity=userLoginActivity;
	}
	
	@Override
	protected void handleResult(JSONObject response) {
		loginActivity.updateUserInfo();
	}
}
