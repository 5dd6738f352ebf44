/*
 * Reads the ANDROID_ID secure setting through the application context returned by
 * AppApplication.getContext().
 */
package com.norlavo.work.store;

import android.provider.Settings;

import com.norlavo.app.AppApplication;

public class DeviceUtils {
    public static String getAndroidId() {
        return Settings.Secure.getString(AppApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
