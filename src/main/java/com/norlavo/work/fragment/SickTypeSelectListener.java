/*
 * Handles a choice in the sickness-category dialog by charting that category's Integer[] values in
 * the sickness result layout and showing its name.
 */
package com.norlavo.work.fragment;

import android.content.DialogInterface;

import java.util.List;

class SickTypeSelectListener implements DialogInterface.OnClickListener {
	final FilterClickListener listener;
	private final String[] items;
	private final List valueList;

	SickTypeSelectListener(FilterClickListener filterClickListener,
			String[] items, List valueList) {
		this.listener = filterClickListener;
		this.items = items;
		this.valueList = valueList;
	}

	@Override
	public void onClick(DialogInterface dialog, int position) {
		// valueList is the reordered list built with items in FilterClickListener, so the same
		// position picks title and values.
		listener.fragment.sickResultChart = listener.fragment.chartFactory.buildChart(items[position], (Integer[])valueList.get(position));
		if (listener.fragment.sickResultChart != null) {
			listener.fragment.sickResultLayout.removeAllViews();
			listener.fragment.sickResultLayout.addView(listener.fragment.sickResultChart);
			listener.fragment.sickTypeText.setText(items[position]);
		}
	}
}
