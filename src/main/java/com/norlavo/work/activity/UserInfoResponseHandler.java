package com.norlavo.work.activity;

import com.norlavo.work.model.ThirdLoginUser;

class UserInfoResponseHandler extends a.a.a.b.a_2{
	
	final UserLoginActivity activity;
	private final ThirdLoginUser user;
	UserInfoResponseHandler(UserLoginActivity userLoginActivity,ThirdLoginUser thirdLoginUser){
		activity=userLoginActivity;
		user=thirdLoginUser;
	}

	/**
	 * On success, logs in with the third-party user's id.
	 */
	@Override
	public void a(Object response) {
		super.a(response);
		
		activity.thirdLogin(user.getId());
	}

	@Override
	public void a(Throwable error, int retryNo, String msg) {
		super.a(error, retryNo, msg);
		activity.finish();
	}

}
