// Stand-in for the WeChat SDK's event handler (decompiled name com.tencent.b.b.g.b, IWXAPIEventHandler).
package com.tencent.b.b.g;

public interface b {
	/** onReq */
	void a(com.tencent.b.b.d.a_2 req);

	/** onResp */
	void a(com.tencent.b.b.d.b resp);
}
