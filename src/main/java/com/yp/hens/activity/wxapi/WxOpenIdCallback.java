/*
 * Receives the reply to the profile post sent by loginWithWxUser. On any success it ignores the
 * body and logs in with the openid of the user captured at construction. On failure it only runs
 * the base implementation, so the chain stops there.
 */
package com.yp.hens.activity.wxapi;

import com.norlavo.work.model.WxLoginUser;

/**
 * 使用微信方式登陆本地服务器时返回结果回调
 */
import net.tsz.afinal.http.AjaxCallBack;

class WxOpenIdCallback extends AjaxCallBack {

	final WXEntryActivity activity;
	private final WxLoginUser wxUser;

	/**
	 * Creates a new <code>WxOpenIdCallback</code> instance.
	 * 
	 * @param activity
	 *            a <code>WXEntryActivity</code> value
	 * @param user
	 *            a <code>WxLoginUser</code> value
	 */
	WxOpenIdCallback(WXEntryActivity activity, WxLoginUser user) {
		this.activity = activity;
		this.wxUser = user;
	}

	@Override
	public void onSuccess(Object result) {
		super.onSuccess(result);
		activity.loginToServer(this.wxUser.getOpenId());
	}

	/**
	 * @param error
	 *            a <code>Throwable</code> value
	 * @param code
	 *            an <code>int</code> value
	 * @param message
	 *            a <code>String</code> value
	 */
	@Override
	public void onFailure(Throwable error, int code, String message) {
		super.onFailure(error, code, message);
	}
}
