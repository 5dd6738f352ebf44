/*
 * Reacts to the server reply for an invite-code submission. Codes 404 and 100 become error toasts.
 * For 200, the string under "JSON" is parsed again and its msg value maps to one of six outcomes,
 * five of which only show a toast.
 */
package com.norlavo.work.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 邀请码结果
 */
class ShareCodeResultHandler extends Handler {
    final PersonalFragment fragment;

    ShareCodeResultHandler(PersonalFragment personalFragment) {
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
                    String results = jsonObject.getString("JSON");
                    JSONObject result = new JSONObject(results);

                    String result_msg = result.getString("msg");

                    if ("update_f".equals(result_msg)) {
                        fragment.showToast("填写失败!");
                    } else if ("update_e".equals(result_msg)) {
                        fragment.showToast("填写异常!");
                    } else if ("invite_code_same".equals(result_msg)) {
                        fragment.showToast("该邀请码不能使用同一账号的邀请码");
                    } else if ("code_no_exist".equals(result_msg)) {
                        fragment.showToast("该邀请码不存在，请输入正确的邀请码!");
                    } else if ("had_sharecode".equals(result_msg)) {
                        fragment.showToast("您已经填写邀请码，不能再填写!");
                    } else if ("update_s".equals(result_msg)) {
                        // Success refreshes the balance and clears both the equipmentIdFlag field
                        // and the stored "unequipmentid" preference. It then closes inviteDialog
                        // and finally asks whether a phone is bound.
                        fragment.showToast("填写成功!");
                        fragment.queryGold();// 呈现余额
                        fragment.equipmentIdFlag = false;// 标示是否可以填邀请码
                        fragment.prefs.edit().putBoolean("unequipmentid", false).commit();
                        fragment.inviteDialog.dismiss();

                        fragment.queryMobile();// 查询是否绑定手机
                    }
                } catch (Exception e) {
                    // A malformed reply is only logged, and an unlisted msg value produces no
                    // toast, so in both cases the dialog stays open.
                    e.printStackTrace();
                }
            }

        }
    }
}
