/*
 * Dialog button handler for ManageRelationsActivity that closes its dialog by cancelling it. The
 * activity reference is stored but not read in this class.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

class RelationsDeleteCancelListener implements
		android.content.DialogInterface.OnClickListener {

	final ManageRelationsActivity activity;

	RelationsDeleteCancelListener(ManageRelationsActivity managerelationsactivity) {
		activity = managerelationsactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// Unlike dismiss, cancel also fires any OnCancelListener set on the dialog.
		dialoginterface.cancel();
	}
}
