// Stand-in for the Umeng share SDK's platform list (SHARE_MEDIA).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * Only these four, while the SDK's enum lists many more platforms.
	 */
	QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
