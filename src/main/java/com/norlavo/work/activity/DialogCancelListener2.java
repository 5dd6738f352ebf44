package com.norlavo.work.activity;

import android.content.DialogInterface;

class DialogCancelListener2 implements android.content.DialogInterface.OnClickListener {
	final MyDetailActivity activity;
	
	DialogCancelListener2(MyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancels rather than dismisses, so any cancel listener on the dialog also fires.
		dialog.cancel();
	}
	
}
