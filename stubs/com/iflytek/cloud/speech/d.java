// Stand-in for the iFlytek speech SDK's user login (decompiled name d, SpeechUser). The appid the
// app gives stays a placeholder; no service is contacted.
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class d {
	private static final d USER = new d();

	public static d e() {
		return USER;
	}

	/** Logs in and tells the listener it finished, on the main thread. */
	public boolean a(Context context, String user, String password, String params, final b listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					listener.a((a_2) null);
				}
			});
		}
		return true;
	}
}
