/*
 * Receives the registration reply through the afinal AjaxCallBack and turns it into toasts or a
 * move to the login screen.
 */
package com.norlavo.work.activity;

import android.content.Intent;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class RegistResponseCallback extends AjaxCallBack {

    final UserRegistActivity activity;

    RegistResponseCallback(UserRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object reply) {
        super.onSuccess(reply);

        if (reply != null) {
            // The raw reply is wrapped as the value of a JSON key, read back as a string and
            // parsed again, giving the same two-step shape the login handlers read.
            String value = "{\"JSON\":" + reply + "}";
            try {
                JSONObject result = new JSONObject(value);
                JSONObject obj = new JSONObject(result.getString("JSON"));

                String rlt = obj.getString("msg");
                if ("m_y".equals(rlt)) //用户名已注册
                    this.activity.showToast("该账号已被注册!");
                else if ("m_s".equals(rlt)) {// 注册成功
                    this.activity.showToast("注册成功!");
                    Intent intent = new Intent();
                    intent.setClass(this.activity, UserLoginActivity.class);
                    // The msgwhat extra of 8 goes to UserLoginActivity. A msg code not handled
                    // below shows nothing.
                    intent.putExtra("msgwhat", 8);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                } else if ("m_f".equals(rlt)) {
                    this.activity.showToast("注册失败!");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // Any transport failure shows one generic toast, and errorNo and strMsg are not shown to
        // the user.
        this.activity.showToast("服务器连接失败...");
    }
}
