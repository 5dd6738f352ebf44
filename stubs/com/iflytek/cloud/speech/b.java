// Stand-in for the iFlytek speech SDK's general listener (decompiled name b, SpeechListener).
package com.iflytek.cloud.speech;

import android.os.Bundle;

public interface b {
	/** An event with its data. */
	void a(int eventType, Bundle params);

	/** Data returned by the service. */
	void a(byte[] data);

	/** The call finished; error is null on success. */
	void a(a_2 error);
}
