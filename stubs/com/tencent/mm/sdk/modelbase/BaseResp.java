// Stand-in for the WeChat SDK's response base (BaseResp).
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
	/** 0 ok, -2 cancelled by the user, -4 denied. */
	public int errCode;
	public String transaction;

	/** 1 = sign-in (SendAuth), 2 = share. */
	public abstract int getType();

	public void fromBundle(Bundle bundle) {
		errCode = bundle.getInt("_wxapi_baseresp_errcode");
		transaction = bundle.getString("_wxapi_baseresp_transaction");
	}
}
