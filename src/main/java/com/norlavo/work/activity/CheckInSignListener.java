/*
 * Starts a check-in only when activity.networkChecker reports a connection; otherwise it shows an
 * offline toast and sends nothing.
 */
package com.norlavo.work.activity;

import android.view.View;

class CheckInSignListener implements View.OnClickListener {
    final CheckInActivity activity;

    CheckInSignListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.networkChecker.isConnected()) {
            activity.checkIn();
        } else {
            activity.showToast("亲，您还没有联网了!");
        }
    }
}
