/*
 * Delete-confirm listener that removes the record through the activity's DAO and sets result code
 * 3 on the activity's intent. When the app is logged in, it also uploads the record with "delete".
 * It then finishes the activity.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

import com.norlavo.app.AppApplication;

class SickTreatDeleteListener implements DialogInterface.OnClickListener{

	final SickTreatActivity activity;
	SickTreatDeleteListener(SickTreatActivity sickTreatActivity){
		activity=sickTreatActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sickDao.deleteTreat(activity.getApplicationContext(),
				activity.sick.getRecordId());
		activity.setResult(3, activity.intent);
		
		if(AppApplication.getInstance().isLoggedIn()){
			
			activity.uploadSick(activity.sick, "delete");
		}
		
		activity.finish();
	}
}
