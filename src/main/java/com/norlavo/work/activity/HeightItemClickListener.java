/*
 * Row click handler that copies the option at its fixed position into the height text and closes
 * the popup.
 */
package com.norlavo.work.activity;

import android.view.View;

class HeightItemClickListener implements android.view.View.OnClickListener{
	private final int position;
	final HeightListAdapter adapter;
	
	HeightItemClickListener(HeightListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// This reads the activity's options list, not the adapter's items. The text matches the
		// tapped row only when both lists hold the same entries in the same order.
		adapter.activity.heightText.setText((CharSequence) adapter.activity.options.get(position));
		adapter.activity.popupWindow.dismiss();
	}
}
