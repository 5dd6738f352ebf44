/*
 * Positive-button handler of the right-eye picker dialog in BodyInputActivity. It reads eyePicker
 * at click time, so the value written is whatever the wheel shows then.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

/**
 * Dialog button that copies the picker's current value into the right-eye field.
 */
class RightEyeConfirmListener
    implements DialogInterface.OnClickListener
{

    RightEyeConfirmListener(BodyInputActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton)
    {
        activity.rightEyeView.setText(activity.eyePicker.getSelectedValue());
    }

    final BodyInputActivity activity;
}
