// Stand-in for the Umeng share SDK's WeChat share content.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.i;

public class WeiXinShareContent extends com.umeng.socialize.media.ShareContent {
	@Override
	public i getPlatform() {
		return i.WEIXIN;
	}
}
