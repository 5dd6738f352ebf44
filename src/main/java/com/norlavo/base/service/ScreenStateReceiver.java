/*
 * Turns screen-on, screen-off and user-present broadcasts into the matching call on the
 * ScreenStateListener held by a ScreenListener; any other action is ignored.
 */
package com.norlavo.base.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver extends BroadcastReceiver {

    /**
     * screenStateListener is read from this holder on each broadcast, so it can be replaced after
     * registration but must be non-null when an event arrives.
     */
    final ScreenListener listener;
    private String action = null;

    ScreenStateReceiver(ScreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
		this.action = intent.getAction();
		// Comparing from the constant side means a null action matches nothing instead of
		// throwing.
		if (Intent.ACTION_SCREEN_ON.equals(this.action)) {
			this.listener.screenStateListener.onScreenOn();// 开屏
		} else if (Intent.ACTION_SCREEN_OFF.equals(this.action)) {
			this.listener.screenStateListener.onScreenOff();// 锁屏
		} else if (Intent.ACTION_USER_PRESENT.equals(this.action)) {
			this.listener.screenStateListener.onUserPresent();// 解锁
		}

    }
}
