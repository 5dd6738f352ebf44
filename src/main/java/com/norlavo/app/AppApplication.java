/*
 * Holds session flags in one Application object that other code reaches through a static field,
 * and starts the image loader and push service once when the process starts. getInstance and
 * getContext return null until onCreate has run.
 */
package com.norlavo.app;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's state while it runs: the signed-in flag, the current city, whether today's steps were
 * uploaded, the favourites flag and the widget's launch count. Sets up the image loader and push.
 */
public class AppApplication extends Application {

	private static AppApplication instance;

	public boolean loggedIn;
	private String city;
	private boolean stepUploaded;
	private boolean favorite;
	private int launchCount;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the library setup, so static access works from here on; the instance
		// then stays set for the life of the process.
		instance = this;
		// Rows such as PersonListAdapter call ImageLoader.getInstance().displayImage, which needs
		// this init to have run first.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		JPushInterface.init(this);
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

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	/** Forgets the signed-in user's state (log out). */
	public void reset() {
		// Only the three session flags are cleared; city and launchCount are kept across a
		// log-out.
		loggedIn = false;
		stepUploaded = false;
		favorite = false;
	}

	/** The city where the device was located last. */
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public boolean isStepUploaded() {
		return stepUploaded;
	}

	public void setStepUploaded(boolean stepUploaded) {
		this.stepUploaded = stepUploaded;
	}

	/** Sharing is on; nothing in the app turns it off. */
	public boolean canShare() {
		return true;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public int getLaunchCount() {
		return launchCount;
	}

	public void setLaunchCount(int launchCount) {
		this.launchCount = launchCount;
	}
}
