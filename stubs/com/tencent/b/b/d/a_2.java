// Stand-in for the WeChat SDK's request base (decompiled name com.tencent.b.b.d.a_2, BaseReq).
package com.tencent.b.b.d;

import android.os.Bundle;

public abstract class a_2 {
	public String transaction;

	/** getType: 1 = sign-in (SendAuth). */
	public abstract int a();

	/** Writes the request into intent extras. */
	public void toBundle(Bundle b) {
		b.putInt("_wxapi_command_type", a());
		b.putString("_wxapi_basereq_transaction", transaction);
	}
}
