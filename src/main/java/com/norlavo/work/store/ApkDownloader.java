/*
 * Downloads an update APK through the system DownloadManager and installs it once it finishes. The
 * constructor registers a DownloadCompleteReceiver for completion broadcasts. startDownload
 * enqueues the request and stores its id under "apkdownloadid" through VersionHelper. The receiver
 * compares each finished id with that stored value, checks the status with getDownloadStatus and
 * then calls installApk on the fixed destination file. The destination directory and file name set
 * here must stay identical to the ones the receiver rebuilds.
 */
package com.norlavo.work.store;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class ApkDownloader {

    private String title;
    private String description;
	private String url ;
    private Context context;
    /**
     * Read directly by DownloadCompleteReceiver through owner.receiver, so it can unregister
     * itself after a successful download.
     */
    DownloadCompleteReceiver receiver;
    DownloadManager downloadManager;

    public ApkDownloader(Context context, String url,String title,String description) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.description = description;
        downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        receiver = new DownloadCompleteReceiver(this);
        // The receiver stays registered until the download with the stored id finishes with
        // STATUS_SUCCESSFUL; other outcomes leave it registered.
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     *
     * @param downloadManager
     * @param downloadId  下载任务id
     * @return  下载状态
     */
    public static int getDownloadStatus(DownloadManager downloadManager, long downloadId) {
        // Returns the COLUMN_STATUS value of the row matching downloadId, or -1 when the query
        // gives null or no row (for example after the id was removed). The cursor is closed in
        // finally, even on the early return.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                return c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return -1;
    }


    public static boolean installApk(Context context, String filePath){
        Intent intent = new Intent();
        File apkfile = new File(filePath);
        // A missing, empty or non-regular file makes the method return false without starting any
        // activity.
        if(apkfile == null || apkfile.length() <=0 || !apkfile.exists() || !apkfile.isFile()){
            return false;
        }
        // The APK MIME type makes the VIEW intent resolve to the package installer.
        intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
        // NEW_TASK is required because context may be a non-Activity context, such as the one
        // DownloadCompleteReceiver receives in onReceive.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        context.startActivity(intent);
        return true;
    }

    public void startDownload() {
        // An earlier download is removed first, so only one id is ever stored and completions of
        // the old one no longer match. -1 is getDownloadId's value for "none stored".
        long previousID = VersionHelper.getDownloadId(context, "apkdownloadid");
        if (previousID != -1) {
            downloadManager.remove(previousID);
            VersionHelper.removePref(context, "apkdownloadid");
        }
        // define the download request.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);  //设置状态通知栏的标题
        request.setDescription(description); //描述
        //set the allowed network types for download
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // The notification stays visible after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(false);// do not show in the system downloads UI
        //set download destination in the app's own external files directory
        request.setDestinationInExternalFilesDir(context, "Handsome", "ICare.apk");
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // The MIME type comes from the URL's file extension. A URL ending in .apk gives the
        // package-archive type, while an unrecognised or missing extension gives null.
        String mimeType = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(mimeType);

        long downloadId = downloadManager.enqueue(request); // enqueue puts the download request in the queue.
        // The id is stored after enqueue so the receiver can match the broadcast's
        // EXTRA_DOWNLOAD_ID against it.
        VersionHelper.putLongPref(context, "apkdownloadid", downloadId);
    }
}
