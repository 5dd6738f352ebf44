package com.norlavo.work.model;

import org.json.JSONObject;

/** The same as {@link UserInfo}. */
public class LoginUser extends UserInfo {

	public LoginUser(JSONObject json) {
		super(json);
	}
}
