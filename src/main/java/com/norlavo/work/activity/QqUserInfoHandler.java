/*
 * Handler that turns a QQ user-info JSON, delivered as message 0, into the activity's third-party
 * user and registers that user. Each profile field is copied only when its key is present, so an
 * absent key leaves the user's earlier value in place. After the fields, the login type is set to
 * qqLogin and registerThirdUser is called with the same user object.
 */
package com.norlavo.work.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoHandler extends Handler {

	final UserLoginActivity activity;

	 QqUserInfoHandler(UserLoginActivity userLoginActivity) {
		activity = userLoginActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a JSONObject here. A JSONException from any getString is only logged,
		// and it skips the remaining fields, the login type and the registration.
		if (msg.what == 0) {
			JSONObject response = (JSONObject) msg.obj;
			try {
				if (response.has("nickname")) {
					String userName = response.getString("nickname");
					activity.thirdUser.setNickname(userName);
				}

				if (response.has("gender")) {
					String gender = response.getString("gender");
					activity.thirdUser.setGender(gender);
				}

				if (response.has("province")) {
					String province = response.getString("province");
					activity.thirdUser.setProvince(province);
				}

				if (response.has("city")) {
					String city = response.getString("city");
					activity.thirdUser.setCity(city);
				}

				if (response.has("figureurl_qq_1")) {
					String url = response.getString("figureurl_qq_1");
					activity.thirdUser.setFigureUrlQq1(url);
				}

				if (response.has("figureurl_qq_2")) {
					String url = response.getString("figureurl_qq_2");
					activity.thirdUser.setFigureUrlQq2(url);
				}

				activity.thirdUser.setLoginType("qqLogin");

				activity.registerThirdUser(activity.thirdUser);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (msg.what == 1) {
			Bitmap bitmap = (Bitmap) msg.obj;
		}
	}
}
