/*
 * Holds the BodyInputActivity whose eyePicker it reads and whose leftEyeView it writes;
 * whichButton is ignored, so any button this is set on commits the pick.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

/**
 * Dialog button that copies the picker's current value into the left-eye field.
 */
class LeftEyeConfirmListener implements  DialogInterface.OnClickListener {

    LeftEyeConfirmListener(BodyInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton)
    {
        // Read at click time, so the text matches the picker's last position.
        activity.leftEyeView.setText(activity.eyePicker.getSelectedValue());
    }

    final BodyInputActivity activity;
}
