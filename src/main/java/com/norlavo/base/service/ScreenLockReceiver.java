/*
 * Reacts to screen broadcasts for a ScreenLockService. When the lock-screen switch preference is
 * on, a screen-on or screen-off event disables the system keyguard and starts the service's stored
 * intent. The preferences, keyguard manager and lock are written into the service's fields, so
 * they hold whatever the latest broadcast set.
 */
package com.norlavo.base.service;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.yp.hens.activity.R;

class ScreenLockReceiver extends BroadcastReceiver {

    final ScreenLockService service;

    private String action = null;

    ScreenLockReceiver(ScreenLockService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	// Preferences and the switch key are reloaded on every broadcast, so a changed setting
    	// applies from the next event; a missing value counts as on.
    	service.preferences = PreferenceManager.getDefaultSharedPreferences(context);   
    	service.switchKey = service.getString(R.string.lockscreen_switch);
    	boolean switchOn = service.preferences.getBoolean(service.switchKey, true);    	
    	if(!switchOn){
    		return;
    	}
        this.action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_ON) || action.equals(Intent.ACTION_SCREEN_OFF)) {
        	service.keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
        	// A fresh keyguard lock is created on each event and replaces the one held in
        	// service.keyguardLock before being disabled.
        	service.keyguardLock = service.keyguardManager.newKeyguardLock("FxLock");
        	service.keyguardLock.disableKeyguard();
        	// Starts whatever intent the service currently holds, from the service's own context.
        	service.startActivity(service.intent);
        }

    }
}
