/*
 * Interprets the server reply to an email login for UserLoginActivity. The payload holds a msg
 * code: failure codes map to toasts, while succ parses the loginuser object, stores it in
 * UserSession and, for a non-empty user id, branches on its status. Status 1 queues a person query
 * when online, records the login name and type in preferences, marks loginState logged in and
 * signals IndexActivity.cityHandler. Other statuses send the user to WelcomeActivity. For any
 * non-empty id, sick-info and body-input downloads are then queued.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.UserSession;
import com.norlavo.work.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

class MailLoginHandler extends Handler {

    final UserLoginActivity activity;

    MailLoginHandler(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 404) {
            this.activity.showToast("找不到服务器访问地址！");
        } else if (msg.what == 100) {
            this.activity.showToast("服务器连接失败！");
        } else {
            // Only code 200 carries a reply; anything else, and a null payload, is dropped without
            // feedback.
            if (msg.what != 200) return;

            JSONObject result = (JSONObject) msg.obj;
            if (result == null) return;
            try {
                // The reply wraps the server text under the key JSON, so it is parsed a second
                // time. A missing key or malformed text lands in the JSONException catch and shows
                // nothing.
                JSONObject obj = new JSONObject(result.getString("JSON"));
                String rlt = obj.getString("msg");
                if ("u_n_e".equals(rlt)) //未找到用户
                    this.activity.showToast("账号不存在!");
                else if ("u_p_e".equals(rlt)) //用户密码错误
                    this.activity.showToast("密码错误!");
                else if ("l_n_e".equals(rlt))
                    this.activity.showToast("账号错误!");
                else if ("had_login".equals(rlt)) //用户已经登陆
                    this.activity.showToast("账号已登录!");
                else if ("succ".equals(rlt)) {// 登入成功

                    JSONObject loginUserObj = new JSONObject(obj.getString("loginuser"));
                    UserInfo loginUser = this.activity.loginHelper.parseLoginUser(loginUserObj);
                    // The session is set before the id check, so even a reply with an empty id
                    // replaces the current login user.
                    UserSession.setLoginUser(loginUser);
                    if (!TextUtils.isEmpty(loginUser.getUserId())) { // 取得登陆账户
                        if (loginUser.getStatus() == 1) {  //判断是否已经绑定过亲人信息，如果绑定就不进行亲人信息设置
                        if((new NetworkChecker(this.activity)).isConnected()){//有网络
                            String url =  ApiUrls.baseUrl + "queryid=query_person&userid="+loginUser.getUserId();
                            // Without a connection the person query is skipped, but the
                            // preferences and login state below are still written.
                            RequestQueue.add(new ActionRequest(this.activity.personHandler, url, null));
                        }
                            this.activity.preferences.edit().putString("loginName", this.activity.loginName).commit();
                            this.activity.preferences.edit().putString("logintype", "mailLogin").commit();
                            this.activity.loginState.setLoggedIn(true);
                            if( IndexActivity.cityHandler != null ) {
                                Message cityMessage = IndexActivity.cityHandler.obtainMessage();
                                cityMessage.what = 4;
                                IndexActivity.cityHandler.sendMessage(cityMessage);
                                // The login screen finishes only when IndexActivity has a
                                // cityHandler; otherwise it stays open after a successful login.
                                this.activity.finish();
                            }
                        }else {
                            this.activity.showToast("还没上传过亲友");
                            Intent intent = new Intent(this.activity, WelcomeActivity.class);
                            this.activity.startActivity(intent);
                            this.activity.finish();
                        }
                        // These two downloads are queued for every non-empty user id, whichever
                        // status branch ran, and their replies go to sickInfoHandler and
                        // bodyInputHandler.
                        RequestQueue.add(new ActionRequest(this.activity.sickInfoHandler, "hslogin/downloadSickInfo.action", null));
                        String bodyUrl = ApiUrls.baseUrl + "queryid=query_bodyinput&userid="+loginUser.getUserId();
                        RequestQueue.add(new ActionRequest(this.activity.bodyInputHandler, bodyUrl, null));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
