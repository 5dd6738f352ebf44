package com.norlavo.work.activity;

import android.view.View;

import com.norlavo.base.view.LetterIndexListener;

class CityLetterIndexListener implements LetterIndexListener
{

    final CityChooseActivity activity;

    CityLetterIndexListener(CityChooseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String s)
    {
        // Letters with no entry in sectionMap are ignored.
        if(activity.sectionMap.get(s) != null)
        {
            int position = ((Integer)activity.sectionMap.get(s)).intValue();
            activity.cityListView.setSelection(position);
            // letters is indexed by list position.
            activity.overlayText.setText(activity.letters[position]);
            activity.overlayText.setVisibility(View.VISIBLE);
            // Removing the pending hideOverlayTask first restarts the 1.5 s delay on each tap instead
            // of stacking posts.
            activity.handler.removeCallbacks(activity.hideOverlayTask);
            activity.handler.postDelayed(activity.hideOverlayTask, 1500L);
        }
    }
}
