/*
 * Handles the negative button of the home-address dialog built by IndexLocationCallback: it closes
 * the dialog and saves nothing.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

	/**
	 * 取消设置常驻地址的事件
	 */
	class CancelHomeAddressListener implements DialogInterface.OnClickListener {
		final IndexLocationCallback owner;

		CancelHomeAddressListener(IndexLocationCallback owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
	}
