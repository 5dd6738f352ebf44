// Stand-in for the WeChat SDK's sign-in request (SendAuth.Req).
package com.tencent.b.b.e;

import android.os.Bundle;

public class SendAuthReq extends com.tencent.b.b.d.a_2 {
	public String scope;
	public String state;

	public SendAuthReq(String scope, String state) {
		this.scope = scope;
		this.state = state;
	}

	@Override
	public int a() {
		return 1;
	}

	@Override
	public void toBundle(Bundle b) {
		super.toBundle(b);
		b.putString("_wxapi_sendauth_req_scope", scope);
		b.putString("_wxapi_sendauth_req_state", state);
	}
}
