// Stand-in for the Tencent QQ SDK's login token.
package com.tencent.connect.auth;

public class QQToken {
	private final String appId;
	private String openId, accessToken;

	public QQToken(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * expiresIn is ignored here, whereas the SDK records an expiry time from it.
	 */
	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
	}
}
