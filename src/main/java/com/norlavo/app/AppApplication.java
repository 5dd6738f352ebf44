package com.norlavo.app;

import android.app.Application;
import android.content.Context;

public class AppApplication extends Application {

	private static AppApplication instance;

	public boolean loggedIn;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static AppApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public boolean isLogin() {
		return isLoggedIn();
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
}
