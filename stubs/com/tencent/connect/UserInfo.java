// Stand-in for the Tencent QQ SDK's profile query: answers the stand-in account's profile.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	/** Replies {ret, nickname, gender, province, city, figureurl, figureurl_qq_1, figureurl_qq_2}. */
	public void getUserInfo(final IUiListener listener) {
		Handler main = new Handler(Looper.getMainLooper());
		if (token.getOpenId() == null) {
			main.post(new Runnable() {
				public void run() {
					listener.onError(new UiError(100030, "not logged in", null));
				}
			});
			return;
		}
		// Unlike the SDK, which fetches the profile from the QQ servers, this builds a fixed reply
		// locally from the openid.
		final JSONObject reply = new JSONObject();
		try {
			reply.put("ret", 0).put("nickname", "QQ" + token.getOpenId().substring(Math.max(0, token.getOpenId().length() - 4)))
					.put("gender", "\u7537").put("province", "").put("city", "")
					.put("figureurl", "").put("figureurl_qq_1", "").put("figureurl_qq_2", "");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		main.post(new Runnable() {
			public void run() {
				listener.onComplete(reply);
			}
		});
	}
}
