/*
 * Handles the server's verdict on a password-reset verification code for ValidateCodeActivity.
 * Codes 404 and 100 show a toast. For a 200 reply, the msg code either reports an unknown account
 * or rejects the code. On success it opens ResetPwdAction with the activity's loginName and
 * finishes the validation screen.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class ResetCodeHandler extends Handler {

    final ValidateCodeActivity activity;

    ResetCodeHandler(ValidateCodeActivity activity) {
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
            if (msg.what != 200) return;
            JSONObject result = (JSONObject) msg.obj;
            if (result == null) return;

            try {
                // The payload holds the server text under the key JSON. Unknown msg codes show
                // nothing, and parse errors are caught and printed.
                JSONObject obj = new JSONObject(result.getString("JSON"));
                String rlt = obj.getString("msg");

                if ("session_loginnm_not".equals(rlt)) //该账号不存在
                    this.activity.showToast("该账号不存在!");
                else if ("session_yzm_success".equals(rlt)) {// 验证成功
                    this.activity.showToast("验证码一致!");
                    Intent intent = new Intent();
                    intent.setClass(this.activity, ResetPwdAction.class);
                    intent.putExtra("loginName", this.activity.loginName);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                } else if ("session_yzm_fail".equals(rlt)) {
                    this.activity.showToast("验证码不一致!");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
