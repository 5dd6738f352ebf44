/*
 * Completion receiver registered by ApkDownloader. When a download whose id matches the stored
 * "apkdownloadid" succeeds, it clears the stored id, unregisters itself and installs the
 * downloaded APK.
 */
package com.norlavo.work.store;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final ApkDownloader owner;

    DownloadCompleteReceiver(ApkDownloader apkDownloader) {
        owner = apkDownloader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0, and a missing stored id reads as -1, so those two never
        // match each other.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        long savedId = VersionHelper.getDownloadId(context, "apkdownloadid");
        // Every finished DownloadManager download broadcasts; only the id saved by startDownload
        // is acted on.
        if (downloadId == savedId) {
            int status = ApkDownloader.getDownloadStatus(owner.downloadManager, savedId);
            if (status == DownloadManager.STATUS_SUCCESSFUL){
                VersionHelper.removePref(context, "apkdownloadid");
                context.unregisterReceiver(owner.receiver);
                // This path must equal the destination set in startDownload: ICare.apk in the
                // Handsome external files directory.
                ApkDownloader.installApk(context, new File(
                        context.getExternalFilesDir("Handsome"), "ICare.apk")
                        .getAbsolutePath());
            }

        }
    }
}
