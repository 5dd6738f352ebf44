/*
 * Wraps a ScreenStateReceiver on the given context. begin stores the listener and registers for
 * screen-on, screen-off and user-present broadcasts, and unregister removes the receiver. begin
 * must come first, because unregistering a receiver that is not registered throws.
 */
package com.norlavo.base.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers ScreenStateReceiver for screen on, screen off and unlock, and hands each event to
 * screenStateListener.
 */
public class ScreenListener {
	private Context context;
	private ScreenStateReceiver receiver;
	/**
	 * Null until begin is called.
	 */
	ScreenStateListener screenStateListener;

	public ScreenListener(Context context) {
		this.context = context;
		receiver = new ScreenStateReceiver(this);
	}

	public void begin(ScreenStateListener listener) {
		screenStateListener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		context.registerReceiver(receiver, filter);
	}

	public void unregister() {
		context.unregisterReceiver(receiver);
	}
}
