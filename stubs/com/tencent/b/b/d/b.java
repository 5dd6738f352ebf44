// Stand-in for the WeChat SDK's response base (decompiled name com.tencent.b.b.d.b, BaseResp).
package com.tencent.b.b.d;

import android.os.Bundle;

public abstract class b {
	/** errCode: 0 ok, -2 cancelled by the user, -4 denied. */
	public int a;
	public String transaction;

	/** getType: 1 = sign-in (SendAuth), 2 = share. */
	public abstract int a();

	public void fromBundle(Bundle bundle) {
		a = bundle.getInt("_wxapi_baseresp_errcode");
		transaction = bundle.getString("_wxapi_baseresp_transaction");
	}
}
