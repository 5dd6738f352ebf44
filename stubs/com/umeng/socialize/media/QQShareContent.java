// Stand-in for the Umeng share SDK's QQ share content.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.i;

public class QQShareContent extends com.umeng.socialize.media.ShareContent {
	@Override
	public i getPlatform() {
		return i.QQ;
	}
}
