/*
 * Row click handler that copies the activity's option at its fixed position into the weight text
 * and closes the popup.
 */
package com.norlavo.work.activity;

import android.view.View;

class WeightItemClickListener implements android.view.View.OnClickListener {
	final WeightListAdapter adapter;
	private final int position;

	WeightItemClickListener(WeightListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// This reads the activity's options list rather than the adapter's items, so the weight
		// shown matches the tapped row only if both lists share their order.
		adapter.activity.weightText.setText((CharSequence) adapter.activity.options.get(position));
		adapter.activity.popupWindow.dismiss();
	}
}
