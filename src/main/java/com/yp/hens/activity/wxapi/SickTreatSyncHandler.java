/*
 * Counterpart of BodySyncHandler for sickTreatDao. A what of 404 or 100 shows a network toast. On
 * 200 it may replace the stored rows with three parsed lists in one batch, counting local rows for
 * the user held by UserSession. Any exception in the sync is printed and swallowed, so a bad reply
 * leaves no visible trace.
 */
package com.yp.hens.activity.wxapi;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.database.UserSession;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 列表查询Handler
 *
 */
class SickTreatSyncHandler extends Handler {
    final WXEntryActivity activity;

    SickTreatSyncHandler(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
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
                // A reply without a "JSON" entry, such as an empty body, throws here, and the
                // stored rows stay as they were.
                String json = result.getString("JSON");
                JSONArray array = new JSONArray(json);
                // The user id is read when the reply is handled, so a sign-out or user switch
                // between request and reply changes which rows are counted.
                List localList = this.activity.sickTreatDao.queryByUserId(this.activity, UserSession.getInstance().getUserId());
                // Only the counts are compared. With an equal count the local rows are kept, even
                // if their contents differ.
                if(array.length() != localList.size()) {
                    // parseLists must return at least three lists, which are passed to insert in
                    // this order. Parsed before the old rows are deleted, so a bad reply keeps them.
                    List parsed = this.activity.loginHelper.parseLists(array);
                    this.activity.sickTreatDao.clearAll(this.activity);
                    this.activity.sickTreatDao.insertBatch(this.activity, (List)parsed.get(0), (List)parsed.get(1), (List)parsed.get(2));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
