/*
 * Holds the logged-in UserInfo in one static instance for the whole process; a null user means
 * nobody is logged in, and the accessors then return null or do nothing. Only setLoginUser and
 * clear change it.
 */
package com.norlavo.base.database;

import android.content.Context;

import com.norlavo.work.model.UserInfo;

import java.net.CookieHandler;
import java.net.CookieManager;

/** The logged-in user of this run. */
public class UserSession {

	private static final UserSession INSTANCE = new UserSession();

	/**
	 * The static and instance methods share this one field, because all of them go through
	 * INSTANCE.
	 */
	private UserInfo user;

	public static UserSession getInstance() {
		return INSTANCE;
	}

	/** null when nobody is logged in. */
	public String getUserId() {
		return user == null ? null : user.getUserId();
	}

	public String getToken() {
		return user == null ? null : user.getToken();
	}

	public void setMobile(String mobile) {
		if (user != null) {
			user.setMobile(mobile);
		}
	}

	public static UserInfo getUser() {
		return INSTANCE.user;
	}

	public static void setLoginUser(UserInfo user) {
		INSTANCE.user = user;
	}

	/** Forgets the user and the server session's cookies. */
	public static void clear(Context context) {
		INSTANCE.user = null;
		// Cookies are cleared only when the default handler is a CookieManager; any other handler,
		// or none, leaves them as they are.
		if (CookieHandler.getDefault() instanceof CookieManager) {
			((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
		}
	}
}
