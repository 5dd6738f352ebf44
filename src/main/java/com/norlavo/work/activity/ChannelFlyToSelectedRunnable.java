/*
 * Counterpart of ChannelFlyToOtherRunnable for the opposite direction. It measures userGridView's
 * last visible cell as the end point, passes otherGridView to animateMove and marks the index
 * removed in otherAdapter. Inputs are captured at construction and only read when the posted run
 * executes.
 */
package com.norlavo.work.activity;

import android.widget.ImageView;

import com.norlavo.work.model.Channel;

/**
 * Posted work that flies a clicked item toward the last visible cell of userGridView.
 */
class ChannelFlyToSelectedRunnable implements Runnable {

    private final ImageView view;
    /**
     * The caller's array itself is stored, so changes the caller makes before run change the start
     * point.
     */
    private final int[] location;
    private final Channel item;
    private final int index;

    final ChannelActivity activity;

    ChannelFlyToSelectedRunnable(ChannelActivity activity, ImageView dragImage, int[] startLocations, Channel item, int index) {
    	this.activity = activity;
        view = dragImage;
        location = startLocations;
        this.item = item;
        this.index = index;
    }

    @Override
    public void run()
    {
        // Any failure, e.g. a null cell when none is visible, is swallowed. No animation runs and
        // the item is not marked removed.
        try
        {
            int endLocation[] = new int[2];
            // The child index is relative to the first visible row. For example, with positions 2
            // to 7 visible, 7 - 2 = 5 gives the last child shown.
            activity.userGridView.getChildAt(activity.userGridView.getLastVisiblePosition() - activity.userGridView.getFirstVisiblePosition()).getLocationInWindow(endLocation);
            activity.animateMove(view, location, endLocation, item, activity.otherGridView);
            activity.otherAdapter.markRemoved(index);
        }
        catch (Exception exception) { }
    }

}
