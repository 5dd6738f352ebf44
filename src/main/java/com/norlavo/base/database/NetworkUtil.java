/*
 * Static shortcut that builds a new NetworkChecker on each call.
 */
package com.norlavo.base.database;

import android.content.Context;

public class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		return new NetworkChecker(context).isConnected();
	}
}
