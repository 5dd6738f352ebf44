/*
 * Handles a choice in the fee-category dialog: reads the selected year's fee entry, draws a chart
 * for the picked category and swaps it into the fee layout.
 */
package com.norlavo.work.fragment;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Map;

class FeeTypeSelectListener implements DialogInterface.OnClickListener {
	final FilterClickListener listener;
	private final String[] items;

	FeeTypeSelectListener(FilterClickListener filterClickListener,
			String[] items) {
		this.listener = filterClickListener;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int position) {
		// The entry is taken at feeYearIndex, the year last chosen in the year dialog; its value
		// list is parallel to the titles shown as items, so position indexes both.
		ArrayList valueList = (ArrayList) ((Map) listener.fragment.feeList.get(listener.fragment.feeYearIndex)).get("value");
		double maxFeeValue = (Double) ((Map) listener.fragment.feeList.get(listener.fragment.feeYearIndex)).get("max");
		Double[] chartValues = (Double[]) valueList.get(position);
		if (chartValues.length > 0) {
			listener.fragment.sickFeeChart = listener.fragment.chartFactory.buildChart(
					items[position],
					chartValues, maxFeeValue);
			if (listener.fragment.sickFeeChart != null) {
				listener.fragment.sickFeeLayout.removeAllViews();
				listener.fragment.sickFeeLayout.addView(listener.fragment.sickFeeChart);
				listener.fragment.feeTypeText.setText(items[position]);
			}
		}
	}
}
