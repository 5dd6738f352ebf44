/*
 * Cancel button of ImageSourcePopup: it only dismisses the popup, so no image source is started.
 */
package com.norlavo.work.activity;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener
{
    final ImageSourcePopup popup;

    PopupCancelClickListener(ImageSourcePopup pop)
    {
        popup = pop;
    }

    @Override
    public void onClick(View v)
    {
        popup.dismiss();
    }
}
