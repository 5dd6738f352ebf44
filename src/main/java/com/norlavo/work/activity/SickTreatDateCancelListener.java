/*
 * Cancel-button listener of the treatment date dialog. It passes the dialog to the activity's
 * setDialogShowing with true, the same flag the confirm listener passes after an accepted date.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

 class SickTreatDateCancelListener implements DialogInterface.OnClickListener{

	final SickTreatDateClickListener owner;
	SickTreatDateCancelListener(SickTreatDateClickListener sickTreatDateClickListener){
		owner=sickTreatDateClickListener;
	}
	
		@Override
		public void onClick(DialogInterface dialog, int which) {
			owner.activity.setDialogShowing(dialog, true);
		}
}
