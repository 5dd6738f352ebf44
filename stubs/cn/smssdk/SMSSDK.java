// Stand-in for the SMSSDK verification-code service: no SMS leaves the machine; the code "sent"
// is kept here (a test reads it with getLastCode) and a check really compares with it.
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;

	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
	private static final Map<String, String> codes = new HashMap<String, String>();

	/** The key and secret stay the placeholders the app gives; the stand-in needs none. */
	public static void initSDK(Context context, String appKey, String appSecret) {
	}

	public static synchronized void registerEventHandler(EventHandler handler) {
		handlers.add(handler);
	}

	public static synchronized void unregisterAllEventHandler() {
		handlers.clear();
	}

	/** "Sends" a new 4-digit code to the phone. */
	public static void getVerificationCode(String country, String phone) {
		String code = String.format("%04d", RANDOM.nextInt(10000));
		synchronized (SMSSDK.class) {
			codes.put(country + "/" + phone, code);
		}
		Log.i("SMSSDK", "code for +" + country + " " + phone + ": " + code);
		fire(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
	}

	/** Completes when code is the last one sent to this phone (used once). */
	public static void submitVerificationCode(String country, String phone, String code) {
		String sent;
		synchronized (SMSSDK.class) {
			sent = codes.get(country + "/" + phone);
			if (sent != null && sent.equals(code)) codes.remove(country + "/" + phone);
		}
		if (sent != null && sent.equals(code)) {
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put("country", country);
			data.put("phone", phone);
			fire(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
		} else {
			fire(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("{\"status\":468,\"detail\":\"wrong code\"}"));
		}
	}

	/** Test hook: the code last sent to the phone and not yet used, or null. */
	public static synchronized String getLastCode(String country, String phone) {
		return codes.get(country + "/" + phone);
	}

	private static void fire(final int event, final int result, final Object data) {
		final List<EventHandler> targets;
		synchronized (SMSSDK.class) {
			targets = new ArrayList<EventHandler>(handlers);
		}
		// Callbacks run on the main thread here, whereas SMSSDK calls afterEvent on a worker
		// thread, so handlers that post their results to the UI behave the same under both.
		MAIN.post(new Runnable() {
			public void run() {
				for (EventHandler h : targets) h.afterEvent(event, result, data);
			}
		});
	}
}
