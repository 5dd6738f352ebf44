/*
 * Shows the AM or PM marker next to a clock, using the default locale's strings read once at
 * construction; each call does nothing when the layout has no am_pm view.
 */
package com.norlavo.work.store;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.yp.hens.activity.R;

import java.text.DateFormatSymbols;

class AmPmIndicator {
	final TodayWidget widget;
	private TextView indicatorView;
	private String amText;
	private String pmText;

	AmPmIndicator(TodayWidget widget,Typeface tf) {
		this.widget=widget;
		indicatorView = (TextView) widget.findView(R.id.am_pm);
		if (indicatorView != null && tf != null) {
			indicatorView.setTypeface(tf);
		}
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] amPmStrings = dfs.getAmPmStrings();
		// Index 0 is the AM string and index 1 the PM string.
		amText = amPmStrings[0];
		pmText = amPmStrings[1];
	}

	void setIndicatorVisible(boolean visible) {
		if (indicatorView != null) {
			indicatorView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	void updateIndicatorText(boolean am) {
		if (indicatorView != null) {
			indicatorView.setText(am ? amText : pmText);
		}
	}
}
