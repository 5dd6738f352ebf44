/*
 * Speech listener for the article screen whose event, completion and data callbacks all have empty
 * bodies, so no speech progress or result reaches the activity.
 */
package com.norlavo.work.activity;

import android.os.Bundle;

class SpeechCallback implements com.iflytek.cloud.speech.SpeechListener {

	final TribeUrlDetailActivity activity;

	SpeechCallback(TribeUrlDetailActivity tribeUrlDetailActivity) {
		activity = tribeUrlDetailActivity;
	}

	@Override
	public void onEvent(int volume, Bundle data) {
	}

	@Override
	public void onCompleted(com.iflytek.cloud.speech.SpeechError error) {
	}

	@Override
	public void onData(byte[] buffer) {
	}
	
}
