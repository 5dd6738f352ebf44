/*
 * Handles a choice in the fee-year dialog: shows the detail view for that year's fee map, records
 * the year and resets the category caption.
 */
package com.norlavo.work.fragment;

import android.content.DialogInterface;

import java.util.Map;

class FeeYearSelectListener implements DialogInterface.OnClickListener {
	final FilterClickListener listener;
	private final String[] items;

	FeeYearSelectListener(FilterClickListener filterClickListener,
			String[] items) {
		this.listener = filterClickListener;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int position) {
		Map feeMap = (Map) listener.fragment.feeList.get(position);
		if (feeMap.size() > 0) {
			listener.fragment.sickFeeChart = listener.fragment.chartFactory.createDetailView(feeMap);
			if (listener.fragment.sickFeeChart != null) {
				listener.fragment.sickFeeLayout.removeAllViews();
				listener.fragment.sickFeeLayout.addView(listener.fragment.sickFeeChart);
			}
			
		}
		// Stored even when the map is empty or no view was built, so a later category dialog reads
		// this year's entry; yearList and feeList must share indexes.
		listener.fragment.feeYearIndex = position;
		listener.fragment.feeYearText.setText(items[position]);
		listener.fragment.feeTypeText.setText("伤病类别");
	}
}
