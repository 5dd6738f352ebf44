/*
 * Dialog click listener tied to a BodyInputActivity; unlike LeftEyeConfirmListener it never
 * touches leftEyeView, so closing this way keeps the old value.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

/**
 * Button handler that does nothing; no field is changed.
 */
class LeftEyeCancelListener implements DialogInterface.OnClickListener {
    final BodyInputActivity activity;

    LeftEyeCancelListener(BodyInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton)
    {
    }
}
