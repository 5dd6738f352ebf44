/*
 * Handles the httpClient reply to the openid login sent when has_loginid is false.
 * ReplyParser.login decides the outcome, and only the result SUCC continues. That path queues the
 * sick-info download, the body-input query and the person query, whose replies go to the
 * activity's sickInfoHandler, bodyInputHandler and friendsHandler.
 */
package com.yp.hens.activity.wxapi;

import android.os.Message;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.JsonCallback;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.UserSession;
import com.norlavo.work.activity.IndexActivity;

import org.json.JSONObject;

/**
 * 使用微信账号登录后处理服务器返回 JsonCallback
 */
class WxLoginCallback implements JsonCallback {

	final WXEntryActivity activity;
	private final String openId;

	/**
	 * Creates a new <code>WxLoginCallback</code> instance.
	 * @param activity a <code>WXEntryActivity</code> value
	 * @param openid a <code>String</code> value
	 */
	WxLoginCallback(WXEntryActivity activity, String openid) {
		this.activity = activity;
		this.openId = openid;
	}

	/**
	 * @param json a <code>JSONObject</code> value
	 */
    @Override
    public void onResult(JSONObject json) {
        String result = activity.loginHelper.login(json, activity.prefs, this.openId, activity);
        // A null or any other result ends here with no toast.
        if (result != null && result.equals("SUCC")) {

			RequestQueue.add(new ActionRequest(activity.sickInfoHandler,
				"hslogin/downloadSickInfo.action", null));
			String siUrl = ApiUrls.QUERY_URL + "queryid=query_bodyinput&userid="
					+ UserSession.getInstance().getUserId();
			RequestQueue.add(new ActionRequest(activity.bodyInputHandler,
					siUrl, null));

			activity.appInstance.setLoggedIn(true);

			String url = ApiUrls.QUERY_URL + "queryid=query_person&userid="
					+ UserSession.getInstance().getUserId();

			RequestQueue.add(new ActionRequest(activity.friendsHandler, url,
					null));

			// Same hand-off as LoginResultHandler: the activity finishes only when IndexActivity's
			// cityHandler is set.
			if (IndexActivity.cityHandler != null) {
				Message msg = IndexActivity.cityHandler.obtainMessage();
				msg.what = 2;
				IndexActivity.cityHandler.sendMessage(msg);
				activity.finish();
			}
		}
	}
}
