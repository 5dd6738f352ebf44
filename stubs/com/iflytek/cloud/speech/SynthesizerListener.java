// Stand-in for the iFlytek speech SDK's synthesis listener (SynthesizerListener).
package com.iflytek.cloud.speech;

public interface SynthesizerListener {
	/** Speaking began. */
	void onSpeakBegin();

	/** Speaking paused. */
	void onSpeakPaused();

	/** Speaking resumed. */
	void onSpeakResumed();

	/** Synthesis buffered percent of the text, up to character endPos. */
	void onBufferProgress(int percent, int beginPos, int endPos, String info);

	/** Speaking reached percent of the text, at characters beginPos..endPos. */
	void onSpeakProgress(int percent, int beginPos, int endPos);

	/** Speaking finished; error is null when it finished normally. */
	void onCompleted(SpeechError error);
}
