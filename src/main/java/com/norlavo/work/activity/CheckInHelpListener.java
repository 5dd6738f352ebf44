/*
 * Click handler bound to CheckInActivity. Each click calls showHelpDialog again, so repeated taps
 * each request the dialog.
 */
package com.norlavo.work.activity;

import android.view.View;

/**
 * Opens the help dialog on any click.
 */
class CheckInHelpListener implements View.OnClickListener {
    final CheckInActivity activity;

    CheckInHelpListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showHelpDialog();
    }
}
