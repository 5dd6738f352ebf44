// Stand-in for the Umeng share SDK's share listener (decompiled name b.b.e, SnsPostListener).
package com.umeng.socialize.b.b;

public interface e {
	/** onStart */
	void a();

	/** onComplete: code 200 when shared. */
	void a(com.umeng.socialize.bean.i platform, int code, com.umeng.socialize.bean.o entity);
}
