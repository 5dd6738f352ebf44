package com.norlavo.work.activity;

import android.content.DialogInterface;

class DialogCancelListener implements
		android.content.DialogInterface.OnClickListener {

	final ManageRelationsActivity activity;

	DialogCancelListener(ManageRelationsActivity managerelationsactivity) {
		activity = managerelationsactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// Unlike dismiss, cancel also fires any OnCancelListener set on the dialog.
		dialoginterface.cancel();
	}
}
