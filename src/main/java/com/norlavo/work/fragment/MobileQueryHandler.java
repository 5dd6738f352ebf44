/*
 * Handles the reply to a phone-number query on the thread whose Looper it was created on. Message
 * codes 404 and 100 only show a toast. Code 200 carries a JSON reply whose msg decides whether the
 * progress dialog just closes or the bind dialog opens first. It drives PersonalFragment's
 * showToast, showBindDialog and progressDialog, so the fragment must have created progressDialog
 * before a 200 reply arrives.
 */
package com.norlavo.work.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 查询结果，无数据时弹出绑定对话框
 */
class MobileQueryHandler extends Handler {
    final PersonalFragment fragment;

    MobileQueryHandler(PersonalFragment personalFragment) {
        this.fragment = personalFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 404 and 100 only show a toast; only what 200 carries a JSONObject in obj.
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
                    // The payload is a string under "JSON" that is parsed a second time; any parse
                    // error is printed and the message dropped.
                    String results = jsonObject.getString("JSON");
                    JSONObject result = new JSONObject(results);
                    String result_msg = result.getString("msg");
                    // query_fail only closes the progress dialog, and any msg other than
                    // query_fail or query_succ leaves it open.
                    if ("query_fail".equals(result_msg)) {
                        System.out.println("result_msg" + result_msg);
                        fragment.progressDialog.dismiss();
                    } else if ("query_succ".equals(result_msg)) {
                        // getString throws when data is absent, so a query_succ reply without data
                        // goes to the catch and the progress dialog stays open.
                        String result_data = result.getString("data");
                        // Empty data means nothing is bound yet, so the bind dialog opens;
                        // non-empty data only closes the progress dialog.
                        if ("".equals(result_data)) {
                            fragment.showBindDialog();
                            fragment.progressDialog.dismiss();
                        } else if (!"".equals(result_data)) {
                        }
                        fragment.progressDialog.dismiss();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
