/*
 * Turns login replies posted to this Handler into toasts and stored user data on the
 * WXEntryActivity it holds. Message codes 404 and 100 show connection errors. Code 200 carries a
 * JSONObject whose "JSON" string is parsed a second time, and that reply's "msg" field picks the
 * outcome. On "succ", the nickname, head image URL and login type are written through the
 * activity's userDataService.
 */
package com.yp.hens.activity.wxapi;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录Handler
 *
 */
class LoginHandler extends Handler {
    final WXEntryActivity activity;

    LoginHandler(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if(message.what == 404) {
            this.activity.showToast("找不到服务器访问地址！");
        } else if(message.what == 100) {
            this.activity.showToast("服务器连接失败！");
        } else if(message.what == 200) {
            JSONObject result = (JSONObject)message.obj;
            // A 200 message with no payload is dropped without any toast.
            if(result == null) {
                return;
            }

            // A JSONException from any missing key ends handling here, so the user sees no toast
            // and the stack trace is only printed.
            try {
                String json = result.getString("JSON");
                JSONObject response = new JSONObject(json);
                String msg = response.getString("msg");
                if("u_n_e".equals(msg)) {
                		this.activity.showToast("账号不存在!");
                } else if("u_p_e".equals(msg)) {
                		this.activity.showToast("密码错误!");
                } else if("l_n_e".equals(msg)) {
                		this.activity.showToast("账号错误!");
                } else if("succ".equals(msg)) {
                    // read for validation only: a missing key throws
                    response.getString("userid");
                    response.getString("loginid");
                    String nickname = response.getString("nickname");
                    String headimg = response.getString("headimgurl");
                    // All four getString reads above run before any setter, so a reply missing any
                    // of them leaves userDataService unchanged.
                    if(nickname != null) {
                    		this.activity.userDataService.setName(nickname);
                    }

                    if(headimg != null) {
                    		this.activity.userDataService.setLoginHead(headimg);
                    }

                    this.activity.userDataService.setLoginType("weixinLogin");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
