// Stand-in for the Umeng share SDK's WeChat handler (UMWXHandler).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler extends com.umeng.socialize.sso.UMSsoHandler {
	public final String appId, appSecret;
	public boolean toCircle;

	public UMWXHandler(Context context, String appId, String appSecret) {
		this.appId = appId;
		this.appSecret = appSecret;
	}

	/** This handler shares to WeChat Moments. */
	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}
}
