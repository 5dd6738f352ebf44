/*
 * Closes the city chooser without a result. It first detaches overlayText from windowManager,
 * because that view belongs to the window manager rather than to the activity's layout.
 */
package com.norlavo.work.activity;

import android.view.View;

class CityChooseCloseListener implements View.OnClickListener {
    final CityChooseActivity activity;

    CityChooseCloseListener(CityChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.windowManager.removeView(activity.overlayText);
        activity.finish();
    }
}
