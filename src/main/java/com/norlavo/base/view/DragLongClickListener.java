/*
 * On a long press of any cell after the first, copies the drag state onto the DragGrid (positions,
 * cell size, press offset inside the cell) and snapshots the cell into a bitmap that the grid
 * shows as the floating drag view. The real cell is then hidden. Returning true consumes the
 * press.
 */
package com.norlavo.base.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Starts dragging a channel of the DragGrid on a long press (never the first one): the cell's
 * image follows the finger from the point pressed (the grid's down coordinates), and the cell
 * itself is hidden.
 */
class DragLongClickListener implements AdapterView.OnItemLongClickListener {

	final DragGrid grid;

	DragLongClickListener(DragGrid grid, MotionEvent ev) {
		this.grid = grid;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 can never be dragged; returning false leaves the long press unhandled.
		if (position <= 0) {
			return false;
		}
		grid.dragPosition = position;
		// Both positions start at the pressed cell; ReorderAnimationListener later moves both to
		// targetPosition after each finished shift.
		grid.emptyPosition = position;
		grid.itemWidth = view.getWidth();
		grid.itemHeight = view.getHeight();
		// Offset of the press inside the cell. For example, downX 130 with the cell's left edge at
		// 100 gives 30, so the snapshot keeps its place under the finger.
		grid.touchOffsetX = grid.downX - view.getLeft();
		grid.touchOffsetY = grid.downY - view.getTop();
		if (grid.vibrator != null) {
			grid.vibrator.vibrate(50);
		}
		// Math.max(1, ...) keeps createBitmap from throwing on a cell with zero width or height,
		// such as one not yet laid out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()),
				Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		grid.showDragView(bitmap, grid.downRawX, grid.downRawY);
		// INVISIBLE rather than GONE, so the cell keeps its slot in the grid layout while its
		// image is dragged.
		view.setVisibility(View.INVISIBLE);
		grid.requestDisallowInterceptTouchEvent(true);
		return true;
	}
}
