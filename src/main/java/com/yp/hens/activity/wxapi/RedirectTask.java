/*
 * Runs one second after FriendsHandler saves persons. It commits FIRST as false, opens
 * IndexActivity and finishes the WXEntryActivity the handler points to, all on the scheduling
 * Timer's thread.
 */
package com.yp.hens.activity.wxapi;

import android.content.Intent;
import android.content.SharedPreferences.Editor;

import com.norlavo.work.activity.IndexActivity;

import java.util.TimerTask;

class RedirectTask extends TimerTask {

	final FriendsHandler handler;

	RedirectTask(FriendsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Editor editor = this.handler.activity.prefs.edit();
        editor.putBoolean("FIRST", false).commit();
        Intent intent = new Intent(this.handler.activity, IndexActivity.class);
        this.handler.activity.startActivity(intent);
        this.handler.activity.finish();
    }
}
