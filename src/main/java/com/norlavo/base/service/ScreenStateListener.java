package com.norlavo.base.service;

/**
 * Callbacks for the three broadcasts that ScreenStateReceiver dispatches.
 */
public interface ScreenStateListener {
	public void onScreenOn();//开屏

	public void onScreenOff();//锁屏
	
	public void onUserPresent();//解锁
}
