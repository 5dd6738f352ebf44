/*
 * Dialog button listener that cancels the dialog and then finishes the SickTreatActivity it was
 * built with, closing that screen.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

 class DialogCancelFinishListener implements DialogInterface.OnClickListener{

	 final SickTreatActivity activity;
	 DialogCancelFinishListener(SickTreatActivity sickTreatActivity){
		 activity=sickTreatActivity;
	 }
	 
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
			activity.finish();
		}
}
