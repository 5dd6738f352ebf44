/*
 * Handles a choice in the sickness-year dialog by drawing the curve view for that year's entry and
 * resetting the category caption.
 */
package com.norlavo.work.fragment;

import android.content.DialogInterface;

import java.util.Map;

class YearSelectListener implements DialogInterface.OnClickListener {
	final FilterClickListener listener;
	private final String[] items;

	YearSelectListener(FilterClickListener filterClickListener,
			String[] items) {
		this.listener = filterClickListener;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int position) {
		Map dataMap = (Map) listener.fragment.sickTypeList.get(position);
		listener.fragment.sickResultChart = listener.fragment.chartFactory.createCurveView(dataMap, "健康曲线");
		if (listener.fragment.sickResultChart != null) {
			listener.fragment.sickResultLayout.removeAllViews();
			listener.fragment.sickResultLayout.addView(listener.fragment.sickResultChart);
			// The index and labels change only when a view was built, so on failure the earlier
			// year stays selected for the category dialog.
			listener.fragment.sickTypeIndex = position;
			listener.fragment.sickYearText.setText(items[position]);
			listener.fragment.sickTypeText.setText("伤病类别");
		}
	}
}
