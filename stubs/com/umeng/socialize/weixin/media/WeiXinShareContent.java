// Stand-in for the Umeng share SDK's WeChat share content.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class WeiXinShareContent extends com.umeng.socialize.media.ShareContent {
	@Override
	public SHARE_MEDIA getPlatform() {
		return SHARE_MEDIA.WEIXIN;
	}
}
