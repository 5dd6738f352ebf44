package com.norlavo.work.activity;

import android.content.DialogInterface;

 /**
  * Only cancels the dialog; the activity stays open.
  */
 class DialogCancelListener3 implements DialogInterface.OnClickListener{

	 final SickTreatActivity activity;
	 DialogCancelListener3(SickTreatActivity sickTreatActivity){
		 activity=sickTreatActivity;
	 }
	 
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
}
