/*
 * Shows the points-award result from server replies posted to this Handler, using the toast and
 * dialogBuilder of the WXEntryActivity it holds. Codes 404 and 100 show connection errors. Code
 * 200 carries a JSONObject whose nested "JSON" string holds "msg" and, on success, "data".
 */
package com.yp.hens.activity.wxapi;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class PointsHandler extends Handler {
    final WXEntryActivity activity;

    PointsHandler(WXEntryActivity activity) {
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
            if(result == null) {
                return;
            }

            try {
                String json = result.getString("JSON");
                JSONObject response = new JSONObject(json);
                String msg = response.getString("msg");
                // A reply of "add_fail" is ignored without any message to the user.
                if("add_fail".equals(msg)) {
                    ;
                } else if("add_succ".equals(msg)) {
                    String data = response.getString("data");
                    // With data "10" the dialog reads "恭喜你，获得10积分！".
                    this.activity.dialogBuilder.setMessage("恭喜你，获得" + data + "积分！").show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
