// Stand-in for the Tencent QQ sign-in SDK: no QQ app or server is asked; login succeeds at once
// for one stand-in QQ account (STAND_IN_OPENID) and reports on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	/** The QQ account the stand-in signs in; a test may change it. */
	public static String STAND_IN_OPENID = "QQSTANDIN0001";
	static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	/** Replies {ret, openid, access_token, expires_in} to listener.onComplete. */
	public int login(Activity activity, String scope, final IUiListener listener) {
		// No QQ app or login page opens, unlike the SDK: STAND_IN_OPENID is signed in at once and
		// a success reply is posted to the main thread.
		token.setOpenId(STAND_IN_OPENID);
		token.setAccessToken("token-" + STAND_IN_OPENID, "7776000");
		final JSONObject reply = new JSONObject();
		try {
			reply.put("ret", 0).put("openid", token.getOpenId()).put("access_token", token.getAccessToken())
					.put("expires_in", 7776000);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		MAIN.post(new Runnable() {
			public void run() {
				listener.onComplete(reply);
			}
		});
		return 0;
	}

	public void logout(Context context) {
		token.setOpenId(null);
		token.setAccessToken(null, "0");
	}

	public boolean isSessionValid() {
		return token.getAccessToken() != null;
	}

	public String getOpenId() {
		return token.getOpenId();
	}

	public QQToken getQQToken() {
		return token;
	}
}
