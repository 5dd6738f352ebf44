/*
 * Handles request replies for WXEntryActivity on the thread that created it. A what of 404 or 100
 * only shows a network toast; 200 carries a JSONObject whose "JSON" entry is the server's list as
 * text and may lead to a resync of bodyDao. Other what values are ignored. Exceptions from parsing
 * or storage are printed and swallowed, so the user sees no message for a bad reply.
 */
package com.yp.hens.activity.wxapi;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 列表重新加载Handler
 *
 */
class BodySyncHandler extends Handler {
    final WXEntryActivity activity;

    BodySyncHandler(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // As InfraRulesTest shows for the request classes, 404 follows a not-found answer and 100
        // follows a connection that failed.
        if(message.what == 404) {
            this.activity.showToast("网络异常！请检查网络设置！");
        } else if(message.what == 100) {
            this.activity.showToast("网络不给力！");
        } else if(message.what == 200) {
            JSONObject result = (JSONObject)message.obj;
            if(result == null) {
                return;
            }

            try {
                String json = result.getString("JSON");
                JSONArray array = new JSONArray(json);
                // This query takes no user id, unlike the one in SickTreatSyncHandler.
                List localList = this.activity.bodyDao.query(this.activity);
                // A resync happens only when the server count differs from the local count.
                if(array.length() != localList.size()) {
                    // Parsed before the old rows are deleted, so a bad reply keeps them.
                    List parsed = this.activity.loginHelper.parseList(array);
                    this.activity.bodyDao.clear(this.activity);
                    this.activity.bodyDao.save(this.activity, parsed);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
