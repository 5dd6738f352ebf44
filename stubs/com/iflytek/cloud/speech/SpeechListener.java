// Stand-in for the iFlytek speech SDK's general listener (SpeechListener).
package com.iflytek.cloud.speech;

import android.os.Bundle;

public interface SpeechListener {
	/** An event with its data. */
	void onEvent(int eventType, Bundle params);

	/** Data returned by the service. */
	void onData(byte[] data);

	/** The call finished; error is null on success. */
	void onCompleted(SpeechError error);
}
