/*
 * Asks ConnectivityManager for the active network and returns true only when one exists and is
 * connected; a missing service or no active network gives false.
 */
package com.norlavo.base.database;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the device has a connected network. */
public class NetworkChecker {

	private final Context context;

	public NetworkChecker(Context context) {
		this.context = context;
	}

	public boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
