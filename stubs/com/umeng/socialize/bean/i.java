// Stand-in for the Umeng share SDK's platform list (decompiled name bean.i, SHARE_MEDIA).
package com.umeng.socialize.bean;

public enum i {
	QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
