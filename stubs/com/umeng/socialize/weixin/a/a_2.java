// Stand-in for the Umeng share SDK's WeChat handler (decompiled name weixin.a.a_2, UMWXHandler).
package com.umeng.socialize.weixin.a;

import android.content.Context;

public class a_2 extends com.umeng.socialize.f.q {
	public final String appId, appSecret;
	public boolean toCircle;

	public a_2(Context context, String appId, String appSecret) {
		this.appId = appId;
		this.appSecret = appSecret;
	}

	/** setToCircle: this handler shares to WeChat Moments. */
	public void b(boolean toCircle) {
		this.toCircle = toCircle;
	}
}
