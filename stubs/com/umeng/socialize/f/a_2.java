// Stand-in for one of the Umeng share SDK's QQ sign-on handlers (decompiled name f.a_2).
package com.umeng.socialize.f;

import android.app.Activity;

public class a_2 extends q {
	public final String appId, appKey;

	public a_2(Activity activity, String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}
}
