/*
 * Confirm handler for the mobile-binding dialog. When there is a network connection and the user
 * id is not empty, it validates the entered number. It then queues a request to the unbindMobile
 * action, and the reply goes to the activity's bindHandler. Without a network connection it only
 * shows a toast.
 */
package com.norlavo.work.activity;

import android.app.AlertDialog;
import android.view.View;

import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.PhoneValidator;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.view.EditTextWithDel;

class MobileBindConfirmListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final EditTextWithDel editText;
	final MyDetailActivity activity;
	
	MobileBindConfirmListener(MyDetailActivity activity, EditTextWithDel editText, AlertDialog dialog) {
		this.activity = activity;
		this.editText = editText;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NetworkChecker nc = new NetworkChecker(activity);
		if(nc.isConnected()) {
			// The trimmed input is stored on the activity before validation, so it changes even
			// when the number is rejected. MobileBindHandler later shows it.
			activity.userAccount = editText.getText().toString().trim();
			PhoneValidator pv = new PhoneValidator(activity);
			boolean isMobile = pv.isMobileNumber(activity.userAccount);
			// Only an empty userId stops here, silently, with the dialog left open. A null userId
			// passes this test.
			if (!"".equals(activity.userId)) {
				if (isMobile) {
					// The trimmed number is put into the query string as is. For example,
					// 13800000000 gives
					// hslogin/unbindMobile.action?mobile=13800000000&type=update.
					String URL = "hslogin/unbindMobile.action?mobile="+activity.userAccount+"&type=update";
					ActionRequest cr = new ActionRequest(activity.bindHandler, URL, null);
					RequestQueue.add(cr);
					// The dialog closes only after a request is queued, so a rejected number keeps
					// it open for correction.
					dialog.dismiss();
				} else {
					activity.showToast("请输入正确的手机号!");
				}
			}
		} else {
			activity.showToast("网络不给力!");
		}
	}
}
