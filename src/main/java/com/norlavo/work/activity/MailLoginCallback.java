/*
 * Callback for the account login reply, run against the UserLoginActivity that sent it. parseLogin
 * reads the JSON with the activity's preferences and credentials; any result but SUCC, null
 * included, changes nothing. After success, three requests are queued with the activity's own
 * handlers, and their URLs read the user id from UserSession after parseLogin returns.
 */
package com.norlavo.work.activity;

import android.os.Message;

import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.JsonCallback;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.UserSession;
import com.norlavo.base.config.ApiUrls;

import org.json.JSONObject;

/**
 * Handles the account login reply: on "SUCC", marks the user logged in and queues person, sick
 * info and body input downloads.
 */
class MailLoginCallback implements JsonCallback{

	final UserLoginActivity activity;
	MailLoginCallback(UserLoginActivity userLoginActivity){
		activity=userLoginActivity;
	}
	
	@Override
	public void onResult(JSONObject json) {
		
		String result = activity.loginHelper.parseLogin(json, activity.preferences, activity.userName,activity.password,activity);
		
		if(result!=null&&result.equals("SUCC")){
			activity.loginState.setLoggedIn(true);
			
			String personInfoUrl = ApiUrls.QUERY_URL + "queryid=query_person"
					+ "&userid=" + UserSession.getInstance().getUserId();
			ActionRequest downloadReq = new ActionRequest(
					activity.personHandler, personInfoUrl, null);
			RequestQueue.add(downloadReq);
			
			String bodyinputUrl = ApiUrls.QUERY_URL + "queryid=query_bodyinput"
					+ "&userid=" + UserSession.getInstance().getUserId();
			// The sick info request uses a path with no QUERY_URL prefix, unlike the person and
			// body input requests.
			ActionRequest sickInfoReq = new ActionRequest(
					activity.sickInfoHandler, "hslogin/downloadSickInfo.action", null);
			ActionRequest bodyInputReq = new ActionRequest(
					activity.bodyInputHandler, bodyinputUrl, null);
			
			// The sick info request is queued before body input, although it is built after the
			// body input URL.
			RequestQueue.add(sickInfoReq);
			RequestQueue.add(bodyInputReq);
			
			// The index screen is sent loginSuccessWhat, and login closes only if that handler
			// exists.
			if (IndexActivity.cityHandler != null) {
				Message message = IndexActivity.cityHandler
						.obtainMessage();
				message.what = activity.loginSuccessWhat;
				IndexActivity.cityHandler.sendMessage(message);
				
				activity.finish();
			}
			
		}
	}

}
