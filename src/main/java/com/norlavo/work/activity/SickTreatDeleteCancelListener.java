/*
 * Negative button of a SickTreatActivity delete dialog. It cancels rather than dismisses, so an
 * OnCancelListener on the dialog also runs. This handler deletes nothing.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

 /**
  * Only cancels the dialog; the activity stays open.
  */
 class SickTreatDeleteCancelListener implements DialogInterface.OnClickListener{

	 final SickTreatActivity activity;
	 SickTreatDeleteCancelListener(SickTreatActivity sickTreatActivity){
		 activity=sickTreatActivity;
	 }
	 
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
}
