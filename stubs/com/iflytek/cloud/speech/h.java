// Stand-in for the iFlytek speech SDK's synthesis listener (decompiled name h, SynthesizerListener).
package com.iflytek.cloud.speech;

public interface h {
	/** Speaking began. */
	void b();

	/** Speaking paused. */
	void c();

	/** Speaking resumed. */
	void d();

	/** Synthesis buffered percent of the text, up to character endPos. */
	void a(int percent, int beginPos, int endPos, String info);

	/** Speaking reached percent of the text, at characters beginPos..endPos. */
	void a(int percent, int beginPos, int endPos);

	/** Speaking finished; error is null when it finished normally. */
	void a(a_2 error);
}
