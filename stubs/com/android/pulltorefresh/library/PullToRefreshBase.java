// Small working replacement for the pull-to-refresh library's base view (PullToRefreshBase with Mode).
package com.android.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around a refreshable view. Dragging the view down while it shows its start,
 * or up while it shows its end, past a threshold and releasing fires the refresh listeners when
 * the mode allows that direction.
 */
public abstract class PullToRefreshBase extends LinearLayout implements View.OnTouchListener {

	/**
	 * Lacks the library's MANUAL_REFRESH_ONLY mode; a pull here only shows a text row, while the
	 * library drags the view and its header with the finger.
	 */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean allows(Mode direction) {
			return this == BOTH || this == direction;
		}
	}

	/**
	 * Not generic, unlike the library's OnRefreshListener<V>, so implementations receive a plain
	 * PullToRefreshBase.
	 */
	public interface OnRefreshListener {
		void onRefresh(PullToRefreshBase refreshView);
	}

	/** The two-way refresh listener. */
	public interface OnRefreshListener2 {
		/** The list was pulled down from its start. */
		void onPullDownToRefresh(PullToRefreshBase refreshView);

		/** The list was pulled up from its end. */
		void onPullUpToRefresh(PullToRefreshBase refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private static final String PULL = "\u4e0b\u62c9\u5237\u65b0", RELEASE = "\u677e\u5f00\u5237\u65b0",
			REFRESHING = "\u6b63\u5728\u5237\u65b0\u2026";

	private Mode mode = Mode.PULL_FROM_START;
	private Mode currentMode = Mode.PULL_FROM_START;
	private OnRefreshListener refreshListener;
	private OnRefreshListener2 refreshListener2;
	private boolean refreshing;
	private float downY;
	private Mode pulling;
	private final int threshold;
	final TextView headerRow, footerRow;
	private final LoadingLayoutProxy proxy;
	private final View refreshableView;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (48 * context.getResources().getDisplayMetrics().density);
		headerRow = newRow(context);
		footerRow = newRow(context);
		proxy = new LoadingLayoutProxy(headerRow, footerRow);
		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setOnTouchListener(this);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	private static TextView newRow(Context context) {
		TextView row = new TextView(context);
		row.setGravity(Gravity.CENTER);
		row.setVisibility(GONE);
		row.setContentDescription(PULL);
		return row;
	}

	/** Shows the row's state (null keeps the current one) above its last-updated label. */
	static void showState(TextView row, String state) {
		if (state != null) row.setContentDescription(state);
		CharSequence text = row.getContentDescription();
		Object label = row.getTag();
		row.setText(label == null ? text : text + "\n" + label);
	}

	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	/** True when the view shows its first item from the top. */
	protected abstract boolean isReadyForPullStart();

	/** True when the view shows its last item to the bottom. */
	protected abstract boolean isReadyForPullEnd();

	public View getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final Mode getCurrentMode() {
		return currentMode;
	}

	public final LoadingLayoutProxy getLoadingLayoutProxy() {
		return proxy;
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
		refreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2 listener) {
		refreshListener2 = listener;
		refreshListener = null;
	}

	public abstract void setOnLastItemVisibleListener(OnLastItemVisibleListener listener);

	/** Hides the loading row so the view can be pulled again. */
	public final void onRefreshComplete() {
		// Clears the state and hides both rows even when no refresh is running; the library's
		// onRefreshComplete acts only while refreshing and scrolls the header back.
		refreshing = false;
		pulling = null;
		headerRow.setVisibility(GONE);
		footerRow.setVisibility(GONE);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (refreshing || mode == Mode.DISABLED) return false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pulling = null;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			if (pulling == null) {
				if (dy > 0 && mode.allows(Mode.PULL_FROM_START) && isReadyForPullStart()) {
					pulling = Mode.PULL_FROM_START;
				} else if (dy < 0 && mode.allows(Mode.PULL_FROM_END) && isReadyForPullEnd()) {
					pulling = Mode.PULL_FROM_END;
				}
			}
			if (pulling != null) {
				TextView row = pulling == Mode.PULL_FROM_START ? headerRow : footerRow;
				row.setVisibility(VISIBLE);
				showState(row, Math.abs(dy) >= threshold ? RELEASE : PULL);
			}
			break;
		case MotionEvent.ACTION_UP:
			Mode direction = pulling;
			pulling = null;
			if (direction != null && Math.abs(event.getY() - downY) >= threshold) {
				startRefresh(direction);
			} else {
				onRefreshComplete();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			onRefreshComplete();
			break;
		}
		// Returning false leaves every touch to the list, which keeps scrolling during a pull; the
		// library intercepts the gesture instead.
		return false;
	}

	private void startRefresh(Mode direction) {
		refreshing = true;
		currentMode = direction;
		showState(direction == Mode.PULL_FROM_START ? headerRow : footerRow, REFRESHING);
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		} else if (refreshListener2 != null) {
			if (direction == Mode.PULL_FROM_START) {
				refreshListener2.onPullDownToRefresh(this);
			} else {
				refreshListener2.onPullUpToRefresh(this);
			}
		}
	}
}
