/*
 * Camera button of ImageSourcePopup: it calls imageHelper.takePhoto on the activity, then
 * dismisses the popup.
 */
package com.norlavo.work.activity;

import android.view.View;

class PopupCameraClickListener implements View.OnClickListener
{
    final ImageSourcePopup popup;

    PopupCameraClickListener(ImageSourcePopup pop)
    {
        popup = pop;
    }

    @Override
    public void onClick(View v)
    {
        popup.activity.imageHelper.takePhoto();
        popup.dismiss();
    }

}
