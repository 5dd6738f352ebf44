// Stand-in for the JPush push service: no server connection; a test (or the start command) hands a
// message in with push(...), and it reaches the app's own receiver as a broadcast.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

public class JPushInterface {
	/** The action the app's MessageReceiver listens for. */
	public static final String MESSAGE_RECEIVED_ACTION = "com.yp.hens.activity.MESSAGE_RECEIVED_ACTION";

	private static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	/**
	 * Ignored here; in JPush the flag turns on debug logging.
	 */
	public static void setDebugMode(boolean debug) {
	}

	/** Usage statistics in the real service; nothing to count here. */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void clearAllNotifications(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm != null) nm.cancelAll();
	}

	/** Delivers a custom message to the app: extras "title", "message" and "extras" (JSON text). */
	public static void push(Context context, String title, String message, String extras) {
		Context c = context != null ? context : appContext;
		Intent intent = new Intent(MESSAGE_RECEIVED_ACTION);
		intent.setPackage(c.getPackageName());
		intent.putExtra("title", title);
		intent.putExtra("message", message);
		intent.putExtra("extras", extras);
		c.sendBroadcast(intent);
	}
}
