/*
 * Handles the reply to a verification-code request for ValidateCodeActivity and shows a toast for
 * each outcome.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class SendCodeHandler extends Handler {

    final ValidateCodeActivity activity;

    SendCodeHandler(ValidateCodeActivity activity) {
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
            // Codes other than 200, and a null payload, end handling without feedback.
            if (msg.what != 200) return;

            JSONObject result = (JSONObject) msg.obj;
            if (result == null) return;

            try {
                JSONObject obj = new JSONObject(result.getString("JSON"));
                String rlt = obj.getString("msg");

                 // Only send_success calls back into the activity, through onCodeSent. The
                 // not-found and failure codes, like any other msg value, leave its state
                 // unchanged.
                 if ("query_u_not".equals(rlt)) //未找到用户
                    this.activity.showToast("该账号不存在!");
                else if ("send_success".equals(rlt)) {// 验证码发送成功
                    this.activity.showToast("验证码已发到该邮箱,请输入您收到的验证码!");
                    this.activity.onCodeSent();
                } else if ("send_falur".equals(rlt)) {
                    this.activity.showToast("获取验证码失败!");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
