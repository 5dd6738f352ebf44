// Stand-in for the iFlytek speech SDK's error type (decompiled name a_2, SpeechError).
package com.iflytek.cloud.speech;

public class a_2 extends Exception {
	private final int code;

	public a_2(int code, String description) {
		super(description);
		this.code = code;
	}

	public int getErrorCode() {
		return code;
	}
}
