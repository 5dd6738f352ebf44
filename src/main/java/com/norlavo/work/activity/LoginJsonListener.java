package com.norlavo.work.activity;

import org.json.JSONObject;

class LoginJsonListener extends QqAuthListener{

	final UserLoginActivity activity3;
	LoginJsonListener(UserLoginActivity userLoginActivity){
		super(userLoginActivity);
		activity3=userLoginActivity;
	}
	
	@Override
	protected void handleResult(JSONObject response) {
		activity3.updateUserInfo();
	}
}
