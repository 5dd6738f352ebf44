/*
 * Timer task whose every run calls IndexActivity's versionChecker.checkVersion. The field is read
 * at run time, so it must be set before the timer fires.
 */
package com.norlavo.work.activity;

import java.util.TimerTask;

/**
 * 首页定时任务
 */
class VersionCheckTask extends TimerTask {

	final IndexActivity activity;
	
	VersionCheckTask(IndexActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Runs on the Timer's own thread, not the main thread, each time the timer fires.
	 */
	@Override
	public void run() {
		activity.versionChecker.checkVersion();
	}
	
}
