// Stand-in for the Umeng share SDK's WeChat Moments share content.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.i;

public class CircleShareContent extends com.umeng.socialize.media.ShareContent {
	@Override
	public i getPlatform() {
		return i.WEIXIN_CIRCLE;
	}
}
