/*
 * Asks the server about a newer version by sending the installed version code of the app package.
 * It does nothing when the network checker reports no connection, and the reply goes to the
 * activity's updateCheckHandler.
 */
package com.norlavo.work.activity;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.work.store.VersionHelper;

/**
 * 版本更新检测
 */
public class VersionChecker {

	final IndexActivity activity;

	public VersionChecker(IndexActivity activity) {
		super();
		this.activity = activity;	
	}

	/**
	 * 提示版本更新检测
	 */
	public void checkVersion() {
		if (!activity.networkChecker.isConnected()) {
			return;
		}
		
		int vcode = VersionHelper.getVersionCode(activity, "com.yp.hens.activity");
		// With version code 12 the URL is VERSION_CHECK_URL followed by "vcode=12".
		String surl = ApiUrls.VERSION_CHECK_URL + "vcode=" + vcode;

		// The reply goes to the activity's updateCheckHandler.
		RequestQueue.add(new ActionRequest(activity.updateCheckHandler,surl, null));
	}

}
