// Stand-in for the iFlytek speech SDK's user login (SpeechUser). The appid the
// app gives stays a placeholder; no service is contacted.
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechUser {
	private static final SpeechUser USER = new SpeechUser();

	public static SpeechUser getUser() {
		return USER;
	}

	/** Logs in and tells the listener it finished, on the main thread. */
	public boolean login(Context context, String user, String password, String params, final SpeechListener listener) {
		// Success is reported whatever user, password or params are given.
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					listener.onCompleted(null);
				}
			});
		}
		return true;
	}
}
