/*
 * Negative-button handler for a BodyInputActivity picker dialog. It keeps the activity reference,
 * and the AlertDialog closes itself after the click returns.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

/**
 * Cancel button handler; it does nothing, so no field changes on cancel.
 */
class RightEyeCancelListener implements DialogInterface.OnClickListener {
    final BodyInputActivity activity;

    RightEyeCancelListener(BodyInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton)
    {
    }
}
