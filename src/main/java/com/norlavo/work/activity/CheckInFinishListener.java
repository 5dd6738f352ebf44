/*
 * Finishes the CheckInActivity it was built with when the attached view is clicked.
 */
package com.norlavo.work.activity;

import android.view.View;

class CheckInFinishListener implements View.OnClickListener {
    final CheckInActivity activity;

    CheckInFinishListener(CheckInActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
