/*
 * Ajax callback for a third-party user request. On success it starts the activity's third-party
 * login with the user's open id, and on failure it finishes the login activity.
 */
package com.norlavo.work.activity;

import com.norlavo.work.model.ThirdLoginUser;

import net.tsz.afinal.http.AjaxCallBack;

class UserInfoResponseHandler extends AjaxCallBack{
	
	final UserLoginActivity activity;
	private final ThirdLoginUser user;
	UserInfoResponseHandler(UserLoginActivity userLoginActivity,ThirdLoginUser thirdLoginUser){
		activity=userLoginActivity;
		user=thirdLoginUser;
	}

	@Override
	public void onSuccess(Object response) {
		super.onSuccess(response);
		
		activity.thirdLogin(user.getOpenId());
	}

	@Override
	public void onFailure(Throwable error, int retryNo, String msg) {
		super.onFailure(error, retryNo, msg);
		activity.finish();
	}

}
