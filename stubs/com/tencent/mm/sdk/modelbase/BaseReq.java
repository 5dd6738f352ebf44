// Stand-in for the WeChat SDK's request base (BaseReq).
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
	public String transaction;

	/** 1 = sign-in (SendAuth). */
	public abstract int getType();

	/** Writes the request into intent extras. */
	public void toBundle(Bundle b) {
		b.putInt("_wxapi_command_type", getType());
		b.putString("_wxapi_basereq_transaction", transaction);
	}
}
