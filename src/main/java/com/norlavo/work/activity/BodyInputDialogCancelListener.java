package com.norlavo.work.activity;

import android.content.DialogInterface;

/**
 * Cancel button handler; it does nothing, so no field changes on cancel.
 */
class BodyInputDialogCancelListener implements DialogInterface.OnClickListener {
    final BodyInputActivity activity;

    BodyInputDialogCancelListener(BodyInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton)
    {
    }
}
