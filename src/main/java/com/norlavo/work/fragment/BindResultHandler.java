/*
 * Interprets the server reply to a phone-binding request. Codes 404 and 100 become error toasts.
 * For 200, the payload's "JSON" string is parsed again to read its "msg" field, which picks one of
 * four outcomes.
 */
package com.norlavo.work.fragment;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.database.UserSession;

import org.json.JSONObject;

/**
 * 绑定手机结果
 */
class BindResultHandler extends Handler {
    final PersonalFragment fragment;

    BindResultHandler(PersonalFragment personalFragment) {
        this.fragment = personalFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 404) {
            fragment.showToast("找不到服务器访问地址！");
        }
        if (msg.what == 100) {
            fragment.showToast("服务器连接失败！");
        }
        if (msg.what == 200) {
            JSONObject jsonObject = (JSONObject) msg.obj;
            if (jsonObject != null) {
                try {
                    // The body sits as a string under "JSON", so it needs a second parse before
                    // msg can be read; an unlisted msg value falls through with no toast.
                    String results = jsonObject.getString("JSON");
                    JSONObject result = new JSONObject(results);
                    String result_msg = result.getString("msg");

                    if ("update_f".equals(result_msg)) {
                        fragment.showToast("绑定失败!");
                    } else if ("update_e".equals(result_msg)) {
                        fragment.showToast("绑定异常!");
                    } else if ("had_bind".equals(result_msg)) {
                        fragment.showToast("该号已被绑定!");
                    } else if ("update_s".equals(result_msg)) {
                        // On success the balance is refreshed, the "unbind" flag is cleared,
                        // inviteDialog is closed and the session receives fragment.mobile.
                        fragment.showToast("绑定成功!");
                        fragment.queryGold();// 呈现余额
                        fragment.prefs.edit().putBoolean("unbind", false).commit();
                        fragment.inviteDialog.dismiss();
                        UserSession.getInstance().setMobile(fragment.mobile);
                    }
                } catch (Exception e) {
                    // Parse failures, including a missing key, are only printed, so the user sees
                    // no message.
                    e.printStackTrace();
                }
            }

        }
    }
}
