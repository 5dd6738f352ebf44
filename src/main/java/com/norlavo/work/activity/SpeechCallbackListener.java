/*
 * Implements SpeechListener for DetailsActivity with empty event, completion and data callbacks,
 * so the speech events it receives have no effect.
 */
package com.norlavo.work.activity;

import android.os.Bundle;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;

class SpeechCallbackListener implements SpeechListener {
	final DetailsActivity activity;

	SpeechCallbackListener(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(int eventType, Bundle params) {

	}

	@Override
	public void onCompleted(SpeechError error) {

	}

	@Override
	public void onData(byte[] data) {

	}
}
