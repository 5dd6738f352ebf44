/*
 * Runnable that DownloadClickListener runs on a new thread. It builds an ApkDownloader with a
 * fixed notification title and description (whose constructor registers the completion receiver)
 * and starts the download.
 */
package com.norlavo.work.store;

import android.content.Context;

class DownloadTask implements Runnable {
    final DownloadClickListener listener;
    private final Context context;
    private final String url;

    DownloadTask(DownloadClickListener downloadClickListener, Context context, String url) {
        this.listener = downloadClickListener;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        new ApkDownloader(context,url, "微关心", "版本升级").startDownload();
    }
}
