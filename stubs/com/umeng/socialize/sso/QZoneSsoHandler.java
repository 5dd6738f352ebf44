// Stand-in for the Umeng share SDK's QZone sign-on handler (QZoneSsoHandler).
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {
	public final String appId, appKey;

	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}
}
