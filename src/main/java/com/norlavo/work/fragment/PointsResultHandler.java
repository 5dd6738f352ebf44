/*
 * Shows the points balance from a server reply: 404 and 100 become error toasts, and 200 parses
 * the string under "JSON" to read msg and, on success, data.
 */
package com.norlavo.work.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 余额结果
 */
class PointsResultHandler extends Handler {
    final PersonalFragment fragment;

    PointsResultHandler(PersonalFragment personalFragment) {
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
                    // Both known outcomes close progressDialog; any other msg, a 404 or 100 code,
                    // or a parse failure leaves it showing.
                    if ("query_fail".equals(result_msg)) {
                        System.out.println("result_msg" + result_msg);
                        fragment.progressDialog.dismiss();
                    } else if ("query_succ".equals(result_msg)) {
                        String result_data = result.getString("data");
                        // The data string is shown unchanged after the prefix; for example, data
                        // "120" displays 积分:120.
                        fragment.goldView.setText("积分:" + result_data);
                        fragment.progressDialog.dismiss();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
