/*
 * When run, hides the activity's overlayText with View.GONE, so it also gives up its layout space.
 */
package com.norlavo.work.activity;

import android.view.View;

class CityHideRunnable implements Runnable {

	final  CityChooseActivity activity; 
	CityHideRunnable(CityChooseActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		activity. overlayText.setVisibility(View.GONE);
	}

}
