// Stand-in for the Umeng share SDK's QZone share content.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneShareContent extends com.umeng.socialize.media.ShareContent {
	@Override
	public SHARE_MEDIA getPlatform() {
		return SHARE_MEDIA.QZONE;
	}
}
