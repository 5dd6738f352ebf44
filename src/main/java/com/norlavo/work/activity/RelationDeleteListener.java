/*
 * Confirm button of a ManageRelationsActivity dialog, removing the record for personId through
 * personDao with the application context.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

class RelationDeleteListener implements
		android.content.DialogInterface.OnClickListener {

	final ManageRelationsActivity activity;

	RelationDeleteListener(ManageRelationsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Deletes the person, then returns result code 3 with the original intent before closing.
	 */
	public void onClick(DialogInterface dialog, int which) {
		activity.personDao.deletePerson(activity.getApplicationContext(), activity.personId);
		// Called before finish so the caller receives code 3.
		activity.setResult(3, activity.requestIntent);
		activity.finish();
	}
}
