/*
 * The constructor builds one equal-width TextView for each tabNames entry, tags it with its index
 * and listens to all of them itself. A tap first colours the tabs and then tells the listener, in
 * that order. Tab 0 starts selected.
 */
package com.norlavo.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of tabs over the health analysis pages; the selected tab is orange. */
public class TopIndicator extends LinearLayout implements View.OnClickListener {
	/**
	 * Read only while the constructor runs, so changing it afterwards does not change the tabs.
	 */
	public String[] tabNames = {"生活习惯", "伤病统计", "医疗费用"};
	private OnTopIndicatorListener listener;

	public TopIndicator(Context context) {
		this(context, null);
	}

	public TopIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		for (int i = 0; i < tabNames.length; i++) {
			TextView tab = new TextView(context);
			tab.setText(tabNames[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 20, 0, 20);
			tab.setTag(i);
			tab.setOnClickListener(this);
			// Width 0 with weight 1 splits the row equally: three tabs each get a third.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// Tab 0 is coloured before any listener can be set, so no callback fires for it.
		selectTab(null, 0);
	}

	public void setOnTopIndicatorListener(OnTopIndicatorListener listener) {
		this.listener = listener;
	}

	public void selectTab(Activity activity, int position) {
		// Every child is recoloured, so exactly one tab is orange when position is in range; an
		// out-of-range position leaves all tabs gray.
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == position ? 0xFFFF8800 : Color.DKGRAY);
		}
	}

	@Override
	public void onClick(View v) {
		// The tag set in the constructor is the tab index, unboxed here.
		int position = (Integer) v.getTag();
		selectTab(null, position);
		if (listener != null) {
			listener.onTopIndicatorSelected(position);
		}
	}
}
