/*
 * Closes the barcode scan screen when the view it is attached to is clicked, by finishing the
 * owning activity.
 */
package com.norlavo.work.activity;

import android.view.View;

/**
 * 点击关闭时退出操作类
 *
 */
class BarcodeScanCloseListener implements View.OnClickListener {
	final BarcodeScanActivity activity;
	
	BarcodeScanCloseListener(BarcodeScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
