/*
 * Confirm button of the delete prompt on BodyInputActivity, working through the activity's dao,
 * body, intent and app fields. The local row is removed by the body's id first, then the result is
 * set, the optional server call is made and the screen is closed.
 */
package com.norlavo.work.activity;

import android.content.DialogInterface;

class BodyDeleteConfirmListener implements DialogInterface.OnClickListener {
	final BodyInputActivity activity;
	
	BodyDeleteConfirmListener(BodyInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 删除本地数据库数据
		activity.dao.delete(activity.getApplicationContext(), activity.body.getId());
		// Result code 3 is set before finishing. The server copy is deleted only while logged in.
		activity.setResult(3, activity.intent);
		if (activity.app.isLoggedIn()) {
			// 删除服务器数据
			activity.uploadBody(activity.body, "delete");
		}
		activity.finish();
	}
}
