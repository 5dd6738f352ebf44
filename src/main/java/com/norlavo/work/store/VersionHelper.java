/*
 * Update helpers: the update prompt, app version lookups and long-valued preferences in the
 * prefName file. The prompt's download button passes the url to DownloadClickListener, which runs
 * the download on another thread. ApkDownloader and DownloadCompleteReceiver track the one pending
 * download id through putLongPref, getDownloadId and removePref.
 */
package com.norlavo.work.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionHelper {

    public static String prefName = "VersionUpdate";

    public static void showUpdateDialog(Context context, String url) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("检测到新版本");
        dialog.setMessage("是否后台下载更新?");
        // The positive button starts the background download; the negative button only cancels the
        // dialog.
        dialog.setPositiveButton("下载", new DownloadClickListener(context,
                url)).setNegativeButton("取消",
                new CancelClickListener());

        dialog.show();
    }

    public static boolean putLongPref(Context activity, String name, long value) {
        SharedPreferences settings = activity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(name, value);

        // commit writes synchronously and returns whether it succeeded, so the download id is
        // saved before startDownload returns.
        return editor.commit();
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo packageInfo = null;
        // Stays 0 when the package is not installed.
        int versionCode = 0;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static long getLongPref(Context activity, String name,long defaultValue) {
        SharedPreferences settings = activity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return settings.getLong(name, defaultValue);
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo packageInfo = null;
        // Stays empty when the package is not installed.
        String versionName = "";
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static long getDownloadId(Context context, String prefDownloadId) {
        // -1 is the "none recorded" value that startDownload checks before removing an old
        // download and that the receiver compares against.
        return getLongPref(context, prefDownloadId, -1);
    }

    public static boolean removePref(Context activity, String name) {
        SharedPreferences settings = activity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(name);

        return editor.commit();
    }
}
