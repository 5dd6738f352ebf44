// Stand-in for the WeChat SDK's API factory (decompiled name com.tencent.b.b.g.c, WXAPIFactory).
package com.tencent.b.b.g;

import android.content.Context;

public class c {
	/** createWXAPI */
	public static a_2 a(Context context, String appId, boolean checkSignature) {
		return new a_2(context, appId);
	}
}
