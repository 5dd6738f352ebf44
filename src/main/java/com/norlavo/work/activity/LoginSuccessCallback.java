/*
 * Callback run with the JSON result of a third-party login. It passes the JSON, the activity's
 * preferences, the extra string and the activity to the login helper, and it goes on only when the
 * result is "SUCC". It then queues three downloads whose responses go to the activity's sick-info,
 * body-input and person handlers. Between the second and third download it marks the login state
 * as logged in. Only when IndexActivity's city handler exists does it send that handler message 5
 * and finish the login screen.
 */
package com.norlavo.work.activity;

import android.os.Message;

import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.JsonCallback;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.UserSession;
import com.norlavo.base.config.ApiUrls;

import org.json.JSONObject;

class LoginSuccessCallback implements JsonCallback{

	final UserLoginActivity activity;
	private final String extra;
	LoginSuccessCallback(UserLoginActivity userLoginActivity,String string_extra){
		activity=userLoginActivity;
		extra = string_extra;
	}
	
	@Override
	public void onResult(JSONObject json) {
		String result = activity.loginHelper.parseThirdLogin(json, activity.preferences, extra,activity);

		if (result!=null&&result.equals("SUCC")) {

			String sickUrl = "hslogin/downloadSickInfo.action";
			ActionRequest downloadSickReq = new ActionRequest(activity.sickInfoHandler,
					sickUrl, null);
			RequestQueue.add(downloadSickReq);

			String bodyinputUrl = ApiUrls.QUERY_URL + "queryid=query_bodyinput"
					+ "&userid=" + UserSession.getInstance().getUserId();
			ActionRequest downloadBodyinputReq = new ActionRequest(activity.bodyInputHandler,
					bodyinputUrl, null);
			RequestQueue.add(downloadBodyinputReq);

			activity.loginState.setLoggedIn(true);

			String personInfoUrl = ApiUrls.QUERY_URL + "queryid=query_person"
					+ "&userid=" + UserSession.getInstance().getUserId();
			ActionRequest downloadReq = new ActionRequest(activity.personHandler,
					personInfoUrl, null);
			RequestQueue.add(downloadReq);

			if (IndexActivity.cityHandler != null) {
				Message message = IndexActivity.cityHandler
						.obtainMessage();
				message.what = 5;
				IndexActivity.cityHandler.sendMessage(message);

				// When no city handler is set, the login activity stays open after the downloads
				// are queued.
				activity.finish();

			}

		}
		
	}

}
