// Stand-in for the WeChat SDK's API (IWXAPI): no WeChat app is asked; a sign-in request is answered
// at once by starting the app's <package>.wxapi.WXEntryActivity with a sign-in response
// (errCode 0, code STAND_IN_CODE), as WeChat would after the user agrees.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class IWXAPI {
	/** The auth code the stand-in hands back; the sns web API stand-in trades it for a user. */
	public static String STAND_IN_CODE = "wxcode-standin";

	private final Context context;
	private final String appId;

	IWXAPI(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	public boolean registerApp(String appId) {
		// Always true and registers nothing with WeChat, unlike the SDK.
		return true;
	}

	/** Only the sign-in request (type 1) is answered. */
	public boolean sendReq(BaseReq req) {
		// No WeChat app opens, unlike the SDK: any type-1 request is answered at once with errCode
		// 0 by starting this app's own .wxapi.WXEntryActivity.
		if (req.getType() != 1) return false;
		Bundle extras = new Bundle();
		extras.putInt("_wxapi_command_type", 1);
		extras.putInt("_wxapi_baseresp_errcode", 0);
		extras.putString("_wxapi_baseresp_transaction", req.transaction);
		extras.putString("_wxapi_sendauth_resp_token", STAND_IN_CODE);
		if (req instanceof SendAuth.Req) {
			extras.putString("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state);
		}
		Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
		intent.putExtras(extras);
		if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}

	/** Hands a response found in the intent to the handler. */
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || intent.getExtras() == null || !intent.hasExtra("_wxapi_command_type")) return false;
		if (intent.getIntExtra("_wxapi_command_type", 0) != 1) return false;
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.fromBundle(intent.getExtras());
		handler.onResp(resp);
		return true;
	}
}
