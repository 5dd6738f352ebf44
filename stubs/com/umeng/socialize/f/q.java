// Stand-in for the Umeng share SDK's sign-on handler base (decompiled name f.q, UMSsoHandler).
package com.umeng.socialize.f;

import android.content.Intent;

public abstract class q {
	private static int nextRequestCode = 5650;
	/** The activity request code this handler answers. */
	public final int requestCode;

	protected q() {
		synchronized (q.class) {
			requestCode = nextRequestCode++;
		}
	}

	/** addToSocialSDK */
	public void h() {
		com.umeng.socialize.b.f.Config.INSTANCE.add(this);
	}

	/** authorizeCallBack: no platform app answers here, so there is nothing to read. */
	public void a(int requestCode, int resultCode, Intent data) {
	}
}
