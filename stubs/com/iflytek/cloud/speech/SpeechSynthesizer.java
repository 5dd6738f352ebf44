// Stand-in for the iFlytek speech synthesizer (SpeechSynthesizer): makes no sound; it reports
// begin, progress and completion of the text it is given, on the main thread.
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final Map<String, String> params = new HashMap<String, String>();
	private Runnable speaking;
	private String lastText;

	public static SpeechSynthesizer createSynthesizer(Context context) {
		return new SpeechSynthesizer();
	}

	public boolean setParameter(String key, String value) {
		params.put(key, value);
		return true;
	}

	/** A text already being spoken is stopped first. */
	public void startSpeaking(final String text, final SynthesizerListener listener) {
		stopSpeaking();
		lastText = text;
		final int len = text == null ? 0 : text.length();
		speaking = new Runnable() {
			public void run() {
				if (speaking != this) return;
				speaking = null;
				listener.onSpeakBegin();
				// Progress jumps straight to 100 percent; the real synthesizer reports it in steps
				// while audio is made and played.
				listener.onBufferProgress(100, 0, len, null);
				listener.onSpeakProgress(100, 0, len);
				listener.onCompleted(null);
			}
		};
		main.post(speaking);
	}

	/** The pending text is dropped without callbacks. */
	public void stopSpeaking() {
		if (speaking != null) main.removeCallbacks(speaking);
		speaking = null;
	}

	public boolean destroy() {
		stopSpeaking();
		return true;
	}

	/** The text last given to speak, for tests. */
	public String getLastText() {
		return lastText;
	}
}
