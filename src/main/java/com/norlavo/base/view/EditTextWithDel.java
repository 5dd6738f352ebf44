/*
 * An EditText that shows a clear icon at its right end while it holds text, and clears the text
 * when a touch is released over that end. init loads deleteIcon, attaches a ClearTextWatcher given
 * this view, and sets the initial icon. emptyIcon is never assigned, so an empty field shows no
 * right-hand drawable.
 */
package com.norlavo.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;

import com.yp.hens.activity.R;

public class EditTextWithDel extends EditText {
	private Drawable deleteIcon;
	private Drawable emptyIcon;
	private Context context;

	public EditTextWithDel(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		deleteIcon = context.getResources().getDrawable(R.drawable.delete_regist);
		addTextChangedListener(new ClearTextWatcher(this));
		updateDeleteIcon();
	}

	final void updateDeleteIcon() {
		if (this.length() < 1)
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, emptyIcon, null);
		else
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, deleteIcon, null);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (deleteIcon != null && event.getAction() == MotionEvent.ACTION_UP) {
			// Raw screen coordinates are compared with the global visible rect, and the 50 below
			// is a fixed pixel width not scaled by density.
			int eventX = (int) event.getRawX();
			int eventY = (int) event.getRawY();
			Log.e("EditTextWithDel", "eventX = " + eventX + "; eventY = " + eventY);
			Rect rect = new Rect();
			getGlobalVisibleRect(rect);
			/*
			 * 只有右侧50像素的删除图标区域响应清除
			 */
			rect.left = rect.right - 50;
			// The event still goes to the base class after the text is cleared.
			if (rect.contains(eventX, eventY))
				setText("");
		}

		return super.onTouchEvent(event);
	}
}
