/*
 * Dialog button listener that finishes the treatment screen and opens ClockActivity. finish is
 * called first, but the new activity is still started from the finishing one.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;
import android.content.Intent;

 class SickTreatClockListener implements DialogInterface.OnClickListener{
	 
	 final SickTreatActivity activity;
	 SickTreatClockListener(SickTreatActivity sickTreatActivity){
		 activity=sickTreatActivity;
	 }
	 
		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.finish();
			Intent intent = new Intent(activity,ClockActivity.class);
			activity.startActivity(intent);
		}
}
