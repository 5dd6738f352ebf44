/*
 * Handles the reply to the code-for-token request that WXEntryActivity.onResp queues. On what 200
 * it reads openid and access_token from the JSON in message.obj, stores them on the activity's
 * shared wxUser, and builds the user-info URL that requestUserInfo sends on to WxUserInfoHandler.
 * Codes 404 and 100 only show an error toast.
 */
package com.yp.hens.activity.wxapi;

import com.norlavo.base.config.ApiUrls;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理微信返回的AccessToken及openid，并请求微信用户信息的Handler
 */
class AccessTokenHandler extends Handler {

	/**
	 * Activity whose wxUser, showToast and requestUserInfo this handler uses.
	 */
	final WXEntryActivity activity;

	/**
	 * Creates a new <code>AccessTokenHandler</code> instance.
	 * 
	 * @param activity
	 *            a <code>WXEntryActivity</code> value
	 */
	AccessTokenHandler(WXEntryActivity activity) {
		this.activity = activity;
	}

	/**
	 * @param message
	 *            a <code>Message</code> value
	 */
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 404) {
			activity.showToast("找不到服务器访问地址！");
		} else if (message.what == 100) {
			activity.showToast("服务器连接失败！");
		} else if (message.what == 200) {

			String openId = null;
			String token = null;
			String requestUrl = null;

			JSONObject json = (JSONObject) message.obj;

			try {
				if (json.has("openid")) {
					openId = json.getString("openid");
					activity.wxUser.setOpenId(openId);
				}
				if (json.has("access_token")) {
					token = json.getString("access_token");
					activity.wxUser.setAccessToken(token);
				}
				// The URL is built even when a key was absent; Java string concatenation then
				// writes the text null, for example access_token=null.
				requestUrl = ApiUrls.WX_USERINFO_URL + "access_token="
						+ token + "&openid=" + openId;
				activity.requestUserInfo(requestUrl);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
