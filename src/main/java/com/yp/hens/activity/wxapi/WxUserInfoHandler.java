/*
 * Handles the WeChat user-info reply requested by requestUserInfo. Each profile field present in
 * the JSON is copied onto the activity's wxUser. The login type, head image and nickname are saved
 * through userDataService, and the filled user is passed to loginWithWxUser.
 */
package com.yp.hens.activity.wxapi;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 获取微信登陆用户信息Handler
 */
class WxUserInfoHandler extends Handler {

	final WXEntryActivity activity;

	/**
	 * Creates a new <code>WxUserInfoHandler</code> instance.
	 * 
	 * @param activity
	 *            a <code>WXEntryActivity</code> value
	 */
	WxUserInfoHandler(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 404) {
			activity.showToast("找不到服务器访问地址！");
		} else if (message.what == 100) {
			activity.showToast("服务器连接失败！");
		} else if (message.what == 200) {
			String openId = null;
			String nickName = null;
			String imgUrl = null;

			JSONObject json = (JSONObject) message.obj;

			try {
				// An absent key leaves the earlier wxUser value in place; a present openid
				// overwrites the one set by AccessTokenHandler.
				if (json.has("openid")) {
					openId = json.getString("openid");
					activity.wxUser.setOpenId(openId);
				}
				if (json.has("headimgurl")) {
					imgUrl = json.getString("headimgurl");
					activity.wxUser.setHeadImgUrl(imgUrl);
				}
				if (json.has("nickname")) {
					nickName = json.getString("nickname");
					activity.wxUser.setNickname(nickName);
				}
				if (json.has("sex")) {
					String sex = json.getString("sex");
					activity.wxUser.setSex(sex);
				}
				if (json.has("city")) {
					String city = json.getString("city");
					activity.wxUser.setCity(city);
				}
				if (json.has("province")) {
					String province = json.getString("province");
					activity.wxUser.setProvince(province);
				}
				if (json.has("privilege")) {
					String pri = json.getString("privilege");
					activity.wxUser.setPrivilege(pri);
				}
				if (json.has("unionid")) {
					String unionid = json.getString("unionid");
					activity.wxUser.setUnionId(unionid);
				}
				// This fixed value is what loginWithWxUser later sends as logintype.
				activity.wxUser.setSubscribe("weixinLogin");

				activity.userDataService.setLoginType("weixinLogin");
				// imgUrl and nickName stay null when their keys are absent, and null is then
				// passed on.
				activity.userDataService.setLoginHead(imgUrl);
				activity.userDataService.setName(nickName);

				activity.loginWithWxUser(activity.wxUser);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
