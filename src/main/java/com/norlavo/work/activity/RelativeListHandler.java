/*
 * Syncs the locally stored relatives with the relative list the server returns to
 * UserLoginActivity.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class RelativeListHandler extends Handler {

    final UserLoginActivity activity;

    RelativeListHandler(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 404) {
            this.activity.showToast("网络异常！请检查网络设置！");
        } else if (msg.what == 100) {
            this.activity.showToast("网络不给力！");
        } else {
            if (msg.what != 200) return;

            JSONObject result = (JSONObject) msg.obj;
            if (result == null) return;

            try {
                JSONArray relativeArray = new JSONArray(result.getString("JSON"));
                List storedRelatives = this.activity.relativeStore.query(this.activity);
                // The store is rewritten only when the counts differ, so a reply with the same
                // number of entries but other contents leaves the stored rows untouched. For
                // example, with three stored and four returned, the store is cleared and all four
                // are saved.
                if (relativeArray.length() != storedRelatives.size()) {
                    this.activity.relativeStore.clear(this.activity);
                    List relatives = this.activity.loginHelper.parseList(relativeArray);
                    this.activity.relativeStore.save(this.activity, relatives);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
