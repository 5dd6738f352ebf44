/*
 * Lays out a grid at full height and lets the user reorder items by dragging a floating copy. Each
 * ACTION_DOWN seen in onInterceptTouchEvent records the coordinates and installs a
 * DragLongClickListener built from that event, and showDragView adds a scaled bitmap as a separate
 * window. While that window exists and dragPosition is not -1, onTouchEvent moves it with the
 * finger and onDragMove animates the items in between. Release or cancel removes the window and
 * has the ChannelGridAdapter show the dropped item.
 */
package com.norlavo.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.norlavo.base.adapter.ChannelGridAdapter;
import com.norlavo.work.store.DisplayUtils;

/**
 * DragGrid
 */
public class DragGrid extends GridView {

	private View dragView = null; // 屏幕上移动的View的对应Imageview
	ViewGroup dragContainer = null;
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams windowParams = null; // 拖动view定义
	public int dragPosition;
	int emptyPosition;
	int targetPosition;
	/**
	 * itemWidth and itemHeight divide the move offsets in onDragMove, so they must hold nonzero
	 * sizes before a drag moves.
	 */
	int itemWidth;
	int itemHeight;
	// 手指拖动项原点Offset坐标
	int touchOffsetX;
	int touchOffsetY;
	int dragSourceX;
	int dragSourceY;
	// Motion事件坐标点
	public int downRawX;
	public int downRawY;
	public int downX;
	public int downY;

	int firstRow;
	int lastRow;
	int lastVisibleRow;
	/**
	 * The wrap shifts in onDragMove also use the literal 3, so a change of column count has to
	 * change it too.
	 */
	int columnCount = 4;

	private int currentIndex;
	boolean isDragging = false;

	// 记录最后一个交换动画
	String lastAnimationInfo;

	Vibrator vibrator;

	private double scaleFactor = 1.2; // 生成dragView时候的放大倍数

	/**
	 * Only moveOffsetX is converted from dp in initVibrator; moveOffsetY stays 15 raw pixels.
	 */
	private int moveOffsetX = 15;
	private int moveOffsetY = 15;

	public DragGrid(Context context) {
		super(context);
		initVibrator(context);

	}

	public DragGrid(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initVibrator(context);
	}

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		initVibrator(context);
	}

	/**
	 * 移动结束后进行的操作
	 */
	private void removeDragView() {
		if (dragView != null) {
			windowManager.removeView(dragView);
			dragView = null;
		}
	}

	private void updateDragView(int x, int y, int rawX, int rawY) {
		if (dragView != null) {
			// The window sits in screen coordinates, so raw coordinates are used and the grab
			// offset subtracted to keep the copy under the same finger point, at 60 percent
			// opacity.
			windowParams.alpha = 0.6f;
			windowParams.x = rawX - touchOffsetX;
			windowParams.y = rawY - touchOffsetY;
			windowManager.updateViewLayout(dragView, windowParams);
		}
	}

	/**
	 * Unlike onDrop this does not call notifyDataSetChanged, so the grid shows the change only
	 * when the adapter next refreshes.
	 */
	final void clearDragState() {
		((ChannelGridAdapter) this.getAdapter()).setShowDropItem(false);
	}

	// 放开手进行的操作
	private void onDrop(int x, int y) {
		// Runs after the floating window is removed; pointToPosition gives INVALID_POSITION when
		// released between items.
		targetPosition = this.pointToPosition(x, y); // 放置到的位置
		ChannelGridAdapter adapter = (ChannelGridAdapter) this.getAdapter();
		adapter.setShowDropItem(true);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 左右拖动动画计算
	 */
	public Animation createMoveAnimation(float toX, float toY) {
		TranslateAnimation animation;
		// RELATIVE_TO_SELF makes toX and toY multiples of the item's own size, and fillAfter keeps
		// the item at its end spot after the 300 ms run.
		animation = new TranslateAnimation(
				android.view.animation.Animation.RELATIVE_TO_SELF, 0f,
				android.view.animation.Animation.RELATIVE_TO_SELF, toX,
				android.view.animation.Animation.RELATIVE_TO_SELF, 0f,
				android.view.animation.Animation.RELATIVE_TO_SELF, toY);
				
		animation.setFillAfter(true);
		animation.setDuration(300);
		return animation;
	}

	/**
	 * 长按gridview 进行换位计算
	 **/
	public void onDragMove(int x, int y) {//第一个位置不参与换位

		int newPosition = this.pointToPosition(x, y); // 返回目标view的位置

		// Position 0 never takes part, nor does a point off any item or over the item already
		// being dragged.
		if (newPosition > 0 && newPosition != INVALID_POSITION
				&& newPosition != dragPosition) {
			targetPosition = newPosition;
			if (dragPosition != emptyPosition)
				dragPosition = emptyPosition;
			int offset;
			if (dragPosition != emptyPosition && dragPosition == targetPosition) {
				offset = 0;
			} else {
				offset = targetPosition - dragPosition;
			}

			if (offset != 0) {
				int abOffset = Math.abs(offset);

				if (newPosition != dragPosition) {
					ViewGroup moveGroup = (ViewGroup) this.getChildAt(dragPosition);
					moveGroup.setVisibility(View.INVISIBLE); // 正在拖动的那个view隐藏
					// One step is an item size plus the spacing offset, as a fraction of the item:
					// moveOffsetX of 30 px with itemWidth 150 gives 1.2.
					float xValue = (float) moveOffsetX / itemWidth
							+ 1;
					float yValue = (float) moveOffsetY / itemHeight + 1;
					Log.d("x_vlaue", "x_vlaue = " + xValue);
					float toXValue = 0f;
					float toYValue = 0f;

					// With 4 columns, dragPosition 2 and target 5: item 3 slides left in row 0,
					// item 4 starts row 1 and moves three steps right and one up, and item 5
					// slides left. Going from 5 to 2 mirrors this, with item 3 moving three left
					// and one down.
					for (int ii = 0; ii < abOffset; ii++) {
						if (offset > 0) {
							currentIndex = dragPosition + 1 + ii;
							if (dragPosition / columnCount == currentIndex
									/ columnCount) {
								toXValue = -xValue; // 向左移动一个数
								toYValue = 0f;
							} else if (currentIndex % columnCount == 0) {
								toXValue = 3.0f * xValue;
								toYValue = -yValue; // 向上移动一个数
							} else {
								toXValue = -xValue;
								toYValue = 0f;
							}
						} else {
							currentIndex = dragPosition - 1 - ii;
							if (dragPosition / columnCount == currentIndex
									/ columnCount) {
								toXValue = xValue; // 向右移动一个数
								toYValue = 0f;
							} else if ((currentIndex + 1) % columnCount == 0) {
								toXValue = -3.0f * xValue;
								toYValue = yValue; // 向下移动一个数
							} else {
								toXValue = xValue;
								toYValue = 0f;
							}
						}

						ViewGroup tempViewGroup = (ViewGroup) this.getChildAt(currentIndex);

						Animation moveAnimation = createMoveAnimation(
								toXValue, toYValue);

						tempViewGroup.startAnimation(moveAnimation);

						if (currentIndex == targetPosition) {
							lastAnimationInfo = moveAnimation.toString();
						}
						
						moveAnimation.setAnimationListener(new ReorderAnimationListener(this));
					}
				}
			}
		}
	}

	public void initVibrator(Context context) { // 震动
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		moveOffsetX = DisplayUtils.dpToPx(context, moveOffsetX);
	}

	public void showDragView(Bitmap bitmap, int x, int y) {
		// Removing any earlier floating view first keeps at most one drag window attached.
		removeDragView();

		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		windowParams.x = x - touchOffsetX; // 通过touch的点重新设置window坐标
		windowParams.y = y - touchOffsetY;
		// A 200 x 100 bitmap becomes a 240 x 120 window at scaleFactor 1.2.
		windowParams.width = (int) (scaleFactor * bitmap.getWidth()); // 显示cache的宽高
		windowParams.height = (int) (scaleFactor * bitmap.getHeight());
		// FLAG_NOT_TOUCHABLE lets touches pass through the floating window, so the grid keeps
		// receiving the drag events.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN; // 保持屏幕不变暗，不触及其余按键
		windowParams.format = PixelFormat.TRANSLUCENT; // 背景透明
		windowParams.windowAnimations = 0;

		ImageView imageView = new ImageView(getContext());
		imageView.setImageBitmap(bitmap);
		windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(imageView, windowParams); // 添加渲染到屏幕
		dragView = imageView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Initial event
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			downRawX = (int) ev.getRawX();
			downRawY = (int) ev.getRawY();

			// A fresh long-click listener carrying this down event is installed on every touch
			// start.
			setDragLongClickListener(ev);
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	/**
	 * Measures the height of the GridView
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Expands the GridView to show all rows
		int expandSpec = MeasureSpec.makeMeasureSpec(
		        Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds, so AT_MOST with it lets
		// the grid report the height of all rows.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		if (dragView == null || dragPosition == -1) {// 没有可以drag目标，拖动事件都不应该进行
			return super.onTouchEvent(evt);
		}

		super.onTouchEvent(evt);
		int x = (int) evt.getX(); // 计算到正在拖动动画view到x坐标
		int y = (int) evt.getY();
		switch (evt.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) evt.getX();
			downRawX = (int) evt.getRawX();
			downY = (int) evt.getY();
			downRawY = (int) evt.getRawY();
			break;
		case MotionEvent.ACTION_CANCEL:
		// Cancel is handled like a release, so an interrupted gesture still removes the window and
		// runs the drop.
		case MotionEvent.ACTION_UP:
			removeDragView();
			onDrop(x, y);
			this.requestDisallowInterceptTouchEvent(false);
			break;
		case MotionEvent.ACTION_MOVE:
			updateDragView(x, y, (int) evt.getRawX(), (int) evt.getRawY()); // 移动正在拖动时的镜像
			// Reordering is skipped while isDragging is set, but the floating copy still follows
			// the finger.
			if (!isDragging)
				onDragMove(x, y); // 根据位置和偏移量计算什么时候需要swap动画
			int tempPostion = this.pointToPosition(x, y);

			if (tempPostion != INVALID_POSITION) {
			}
			break;
		}
		return super.onTouchEvent(evt);
	}

	@Override
	protected void onDetachedFromWindow() {
		// The floating window belongs to the WindowManager, not this view, so it must be removed
		// here or it stays on screen after the grid goes away.
		removeDragView();
		super.onDetachedFromWindow();
	}

	public void setDragLongClickListener(final MotionEvent ev) {
		setOnItemLongClickListener(new DragLongClickListener(this, ev));
	}
}
