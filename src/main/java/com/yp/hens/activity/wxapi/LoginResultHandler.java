/*
 * Handles the server's reply to the openid login that loginToServer queues when has_loginid is
 * set. The reply nests a JSON string under the key JSON, and its msg field picks the outcome. On
 * succ, the login user is parsed into UserSession. For status 1 the handler then queues the person
 * query to FriendsHandler, saves openid and login type, marks the app logged in and signals
 * IndexActivity. Any other status goes to WelcomeActivity.
 */
package com.yp.hens.activity.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.UserSession;
import com.norlavo.work.activity.IndexActivity;
import com.norlavo.work.activity.WelcomeActivity;
import com.norlavo.work.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultHandler extends Handler {

	final WXEntryActivity activity;

	/**
	 * Creates a new <code>LoginResultHandler</code> instance.
	 * @param activity a <code>WXEntryActivity</code> value
	 */
	LoginResultHandler(WXEntryActivity activity) {
		this.activity = activity;
	}

  /**
   * @param message a <code>Message</code> value
   */
  @Override
  public void handleMessage(Message message) {
		
		super.handleMessage(message);
		
		if (message.what == 404) {
			activity.showToast("找不到服务器访问地址！");
		} 
		else if (message.what == 100) {
			activity.showToast("服务器连接失败！");
		} 
		else if (message.what == 200) {
			
			JSONObject json = (JSONObject)message.obj;

			if (json != null) {
				try {
					// The payload is a JSON string inside the outer object, so it is parsed a
					// second time. A missing key or malformed text throws JSONException, which is
					// only printed.
					String jsonStr = json.getString("JSON");
					JSONObject obj = new JSONObject(jsonStr);
					String msg = obj.getString("msg");
					// Any msg other than u_n_e or succ is ignored without feedback.
					if ("u_n_e".equals(msg)) {
						activity.showToast("账号不存在!");
					} else if ("succ".equals(msg)) {
						String userStr = obj.getString("loginuser");
						JSONObject loginUser = new JSONObject(userStr);
						final UserInfo user = activity.loginHelper.parseLoginUser(loginUser);
						UserSession.setLoginUser(user);
						// An empty user id stops here, even though the session user was already
						// set above.
						if (!TextUtils.isEmpty(user.getUserId())) {
							if (user.getStatus() == 1) {
								// When offline, the person query is skipped, but the preferences
								// and the logged-in flag below are still written.
								boolean networkStatus = new NetworkChecker(activity).isConnected();
								if (networkStatus) {
									final String url = ApiUrls.QUERY_URL + "queryid=query_person&userid=" + user.getUserId();
									RequestQueue.add(new ActionRequest(activity.personHandler, url, null));
								}
								activity.prefs.edit().putString("openid", user.getOpenId()).commit();
								activity.prefs.edit().putString("logintype", "weixinLogin").commit();
								activity.appInstance.setLoggedIn(true);

								//登陆成功后，通知主界面
								if (IndexActivity.cityHandler != null) {
									Message onMsg = IndexActivity.cityHandler.obtainMessage();
									onMsg.what = 2;
									IndexActivity.cityHandler.sendMessage(onMsg);
									activity.finish();
								}
							} else {
								activity.showToast("还没上传过亲友");
								final Intent nextIntent = new Intent(activity, WelcomeActivity.class);
								activity.startActivity(nextIntent);
								activity.finish();
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
