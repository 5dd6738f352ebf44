/*
 * Click listener that closes the share activity it holds by calling finish on it.
 */
package com.norlavo.work.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final OnkeyShareActivity activity;
	
	FinishClickListener(OnkeyShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
