/*
 * Positive-button listener of the update dialog. Each click starts a new thread running
 * DownloadTask with the stored context and url, which keeps the DownloadManager setup off the UI
 * thread.
 */
package com.norlavo.work.store;

import android.content.Context;
import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final String url;

    DownloadClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(new DownloadTask(this, context, url)).start();
    }
}
