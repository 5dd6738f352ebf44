/*
 * Several shift animations share this listener, and each start marks the grid as busy. Only the
 * animation whose toString equals grid.lastAnimationInfo commits the exchange, so earlier ends are
 * ignored.
 */
package com.norlavo.base.view;

import android.view.animation.Animation;

import com.norlavo.base.adapter.ChannelGridAdapter;

/**
 * Listens to the shift animations of a drag: while they run no new shift starts; when the one of
 * the target cell ends, the dragged channel moves to the target position in the adapter.
 */
class ReorderAnimationListener implements Animation.AnimationListener {

	final DragGrid grid;

	ReorderAnimationListener(DragGrid grid) {
		this.grid = grid;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Set at every start and cleared only by the matching end, so an earlier animation ending
		// leaves it set.
		grid.isDragging = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Animation's toString is Object's class-and-hash form unless it is overridden, so the
		// match picks out one animation instance.
		if (animation.toString().equals(grid.lastAnimationInfo)) {
			((ChannelGridAdapter) grid.getAdapter()).exchange(grid.dragPosition, grid.targetPosition);
			// After the exchange the dragged channel sits at targetPosition, so both positions
			// follow it for the next shift.
			grid.dragPosition = grid.targetPosition;
			grid.emptyPosition = grid.targetPosition;
			grid.isDragging = false;
		}
	}
}
