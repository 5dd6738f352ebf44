/*
 * Builds a user record from a server JSON object in a single pass of the constructor; afterwards
 * only the mobile can change. Missing string keys become empty strings rather than null, because
 * optString falls back to "", so callers test for emptiness instead of null. The token is the one
 * exception and stays null when absent.
 */
package com.norlavo.work.model;

import java.io.Serializable;

import org.json.JSONObject;

/** The logged-in user as the server's "loginuser" object describes it. */
public class UserInfo implements Serializable {

	private String userId;
	private String account;
	private String equipmentId;
	private String email;
	private String nickName;
	private String qqHeadUrl;
	private String weixinHeadUrl;
	private String headFileName;
	private String mobile;
	private String userName;
	private String inviteCode;
	private String openId;
	private String token;
	private int status;

	/**
	 * json must not be null; a null argument fails on the first optString call.
	 */
	public UserInfo(JSONObject json) {
		userId = json.optString("userid");
		account = json.optString("account");
		equipmentId = json.optString("equipmentid");
		email = json.optString("email");
		nickName = json.optString("nickname");
		qqHeadUrl = json.optString("qqheadurl");
		weixinHeadUrl = json.optString("weixinheadurl");
		headFileName = json.optString("headfilename");
		mobile = json.optString("mobile");
		userName = json.optString("username");
		inviteCode = json.optString("invitecode");
		openId = json.optString("openid");
		// has() separates an absent token, kept as null, from one sent empty, kept as "", which
		// optString alone would merge.
		token = json.has("token") ? json.optString("token") : null;
		// optInt gives 0 when status is missing or not a number, so 0 also covers replies without
		// the field.
		status = json.optInt("status");
	}

	public String getUserId() {
		return userId;
	}

	public String getAccount() {
		return account;
	}

	public String getEquipmentId() {
		return equipmentId;
	}

	public String getEmail() {
		return email;
	}

	public String getNickName() {
		return nickName;
	}

	public String getQqHeadUrl() {
		return qqHeadUrl;
	}

	public String getWeixinHeadUrl() {
		return weixinHeadUrl;
	}

	public String getHeadFileName() {
		return headFileName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUserName() {
		return userName;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public String getOpenId() {
		return openId;
	}

	/** The server session of this login; null when the server gave none. */
	public String getToken() {
		return token;
	}

	/** 1 when the user's persons are on the server. */
	public int getStatus() {
		return status;
	}
}
