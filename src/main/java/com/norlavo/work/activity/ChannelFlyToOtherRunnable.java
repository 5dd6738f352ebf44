/*
 * Runnable that carries one channel's drag image from its start point to otherGridView once it is
 * posted and run. Every input is fixed when it is constructed. The target point is measured only
 * when run executes, so it reflects the grid's layout at that moment. After that,
 * ChannelActivity's animateMove and selectedAdapter do the work.
 */
package com.norlavo.work.activity;

import android.widget.ImageView;

import com.norlavo.work.model.Channel;

/**
 * Posted work that flies a clicked item toward the last visible cell of otherGridView.
 */
class ChannelFlyToOtherRunnable implements Runnable {
    private final ImageView view;
    /**
     * Holds the array that was passed in, not a copy. Later writes to that array by the caller
     * change the start point used by run.
     */
    private final int[] location;
    private final Channel item;
    private final int index;

    final ChannelActivity activity;
    ChannelFlyToOtherRunnable(ChannelActivity activity, ImageView dragImage,
    				int[] startLocations, Channel item, int index)
    {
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
            int cancelLocation[] = new int[2];
            // getChildAt takes an index among the visible children, so last minus first visible
            // position picks the last child on screen. For example, with positions 4 to 9 visible,
            // 9 - 4 = 5 selects the sixth child.
            activity.otherGridView.getChildAt(activity.otherGridView.getLastVisiblePosition() - activity.otherGridView.getFirstVisiblePosition()).getLocationInWindow(cancelLocation);
            // Passes userGridView as the last argument, whereas ChannelFlyToSelectedRunnable
            // passes otherGridView.
            activity.animateMove(view, location, cancelLocation, item, activity.userGridView);
            activity.selectedAdapter.markRemoved(index);
        }
        catch (Exception exception) { }
    }
}
