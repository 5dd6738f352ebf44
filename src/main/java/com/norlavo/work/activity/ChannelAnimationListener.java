/*
 * Finishes the move of a channel item between the two grids of ChannelActivity. While the
 * animation runs, activity.animating is true. When it ends, the floating copy is taken out of its
 * parent and the grid types decide the update. For a DragGrid, otherAdapter reveals its hidden
 * entry and the marked entry leaves selectedAdapter. Otherwise the roles of the two adapters swap.
 */
package com.norlavo.work.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.norlavo.base.view.DragGrid;

class ChannelAnimationListener implements Animation.AnimationListener {
    private final GridView gridView;
    private final ViewGroup parent;
    private final View animatedView;

    final ChannelActivity activity;

    ChannelAnimationListener(ChannelActivity activity, ViewGroup parentView, View animatedView, GridView gridView) {

        this.activity = activity;
        this.parent = parentView;
        this.animatedView = animatedView;
        this.gridView = gridView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animated copy is removed first, so it does not linger over the grid that now shows
        // the real item.
        parent.removeView(animatedView);
        if(gridView instanceof DragGrid) {
            activity.otherAdapter.setVisible(true);
            activity.otherAdapter.notifyDataSetChanged();
            activity.selectedAdapter.removeMarked();
        } else {
            activity.selectedAdapter.setVisible(true);
            activity.selectedAdapter.notifyDataSetChanged();
            activity.otherAdapter.removeMarked();
        }
        activity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    	activity.animating = true;
    }
}
