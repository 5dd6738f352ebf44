// Stand-in for the WeChat SDK's sign-in response (decompiled name com.tencent.b.b.e.g, SendAuth.Resp).
package com.tencent.b.b.e;

import android.os.Bundle;

public class g extends com.tencent.b.b.d.b {
	/** The code to trade for an access token at the sns web API. */
	public String e;
	public String state;

	@Override
	public int a() {
		return 1;
	}

	@Override
	public void fromBundle(Bundle bundle) {
		super.fromBundle(bundle);
		e = bundle.getString("_wxapi_sendauth_resp_token");
		state = bundle.getString("_wxapi_sendauth_resp_state");
	}
}
