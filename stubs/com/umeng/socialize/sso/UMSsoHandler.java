// Stand-in for the Umeng share SDK's sign-on handler base (UMSsoHandler).
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
	private static int nextRequestCode = 5650;
	/** The activity request code this handler answers. */
	public final int requestCode;

	protected UMSsoHandler() {
		synchronized (UMSsoHandler.class) {
			requestCode = nextRequestCode++;
		}
	}

	public void addToSocialSDK() {
		SocializeConfig.INSTANCE.add(this);
	}

	/** No platform app answers here, so there is nothing to read. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
