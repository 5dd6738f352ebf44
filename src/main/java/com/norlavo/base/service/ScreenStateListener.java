package com.norlavo.base.service;

/**
 * Told by ScreenStateReceiver of screen on, screen off and unlock.
 */
public interface ScreenStateListener {
	void onScreenOn();

	void onScreenOff();

	void onUserPresent();
}
