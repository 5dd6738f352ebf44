package com.norlavo.work.activity;

import android.os.Bundle;

/**
 * Every callback is empty, so speech events for this activity are ignored.
 */
class SpeechCallback implements com.iflytek.cloud.speech.b {

	final TribeUrlDetailActivity activity;

	SpeechCallback(TribeUrlDetailActivity tribeUrlDetailActivity) {
		activity = tribeUrlDetailActivity;
	}

	@Override
	public void a(int volume, Bundle data) {
	}

	@Override
	public void a(com.iflytek.cloud.speech.a_2 error) {
	}

	@Override
	public void a(byte[] buffer) {
	}
	
}
