/*
 * Syncs the locally stored sick information for the current session user with the list the server
 * returns to UserLoginActivity.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SickInfoHandler extends Handler {

    final UserLoginActivity activity;

    SickInfoHandler(UserLoginActivity activity) {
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
                JSONArray sickArray = new JSONArray(result.getString("JSON"));
                List storedSicks = this.activity.sickStore.queryByUserId(this.activity, com.norlavo.base.database.UserSession.getInstance().getUserId());
                // A matching count skips the rewrite. parseLists returns three lists, which go to
                // insertBatch in that order. clearAll runs after parsing, so a parse failure
                // leaves the old rows in place. clearAll empties the store for every user, while
                // the compared count comes only from the session user's rows.
                if (sickArray.length() != storedSicks.size()) {
                    List sickList = this.activity.loginHelper.parseLists(sickArray);
                    this.activity.sickStore.clearAll(this.activity);
                    this.activity.sickStore.insertBatch(this.activity, (List) sickList.get(0), (List) sickList.get(1), (List) sickList.get(2));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
