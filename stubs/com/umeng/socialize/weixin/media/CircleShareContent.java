// Stand-in for the Umeng share SDK's WeChat Moments share content.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class CircleShareContent extends com.umeng.socialize.media.ShareContent {
	@Override
	public SHARE_MEDIA getPlatform() {
		return SHARE_MEDIA.WEIXIN_CIRCLE;
	}
}
