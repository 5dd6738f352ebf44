// Stand-in for the Umeng share SDK's QQ share content.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QQShareContent extends com.umeng.socialize.media.ShareContent {
	@Override
	public SHARE_MEDIA getPlatform() {
		return SHARE_MEDIA.QQ;
	}
}
