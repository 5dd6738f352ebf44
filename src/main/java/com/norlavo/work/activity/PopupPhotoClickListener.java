/*
 * Album button of ImageSourcePopup: it calls imageHelper.pickImage on the activity, then dismisses
 * the popup.
 */
package com.norlavo.work.activity;

import android.view.View;

class PopupPhotoClickListener implements View.OnClickListener
{
    final ImageSourcePopup popup;

    PopupPhotoClickListener(ImageSourcePopup pop)
    {
        popup = pop;
    }

    @Override
    public void onClick(View v)
    {
        popup.activity.imageHelper.pickImage();
        popup.dismiss();
    }
}
