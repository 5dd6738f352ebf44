package com.norlavo.work.activity;

import android.os.Bundle;

import com.iflytek.cloud.speech.a_2;
import com.iflytek.cloud.speech.b;

class SpeechCallbackListener implements b {
	final DetailsActivity activity;

	SpeechCallbackListener(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int arg0, Bundle arg1) {

	}

	@Override
	public void a(a_2 arg0) {

	}

	@Override
	public void a(byte[] arg0) {

	}
}
