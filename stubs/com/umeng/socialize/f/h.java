// Stand-in for one of the Umeng share SDK's QQ sign-on handlers (decompiled name f.h).
package com.umeng.socialize.f;

import android.app.Activity;

public class h extends q {
	public final String appId, appKey;

	public h(Activity activity, String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}
}
