// Stand-in for the iFlytek speech synthesizer (decompiled name c, SpeechSynthesizer): makes no
// sound; it reports begin, progress and completion of the text it is given, on the main thread.
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class c {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final Map<String, String> params = new HashMap<String, String>();
	private Runnable speaking;
	private String lastText;

	/** createSynthesizer */
	public static c a(Context context) {
		return new c();
	}

	/** setParameter */
	public boolean a(String key, String value) {
		params.put(key, value);
		return true;
	}

	/** startSpeaking: a text already being spoken is stopped first. */
	public void a(final String text, final h listener) {
		e();
		lastText = text;
		final int len = text == null ? 0 : text.length();
		speaking = new Runnable() {
			public void run() {
				if (speaking != this) return;
				speaking = null;
				listener.b();
				listener.a(100, 0, len, null);
				listener.a(100, 0, len);
				listener.a((a_2) null);
			}
		};
		main.post(speaking);
	}

	/** stopSpeaking: the pending text is dropped without callbacks. */
	public void e() {
		if (speaking != null) main.removeCallbacks(speaking);
		speaking = null;
	}

	/** destroy */
	public boolean f() {
		e();
		return true;
	}

	/** The text last given to speak, for tests. */
	public String getLastText() {
		return lastText;
	}
}
