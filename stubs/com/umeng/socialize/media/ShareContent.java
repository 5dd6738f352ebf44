// Stand-in for the Umeng share SDK's share content of one platform (title, text, link, image).
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class ShareContent extends UMediaObject {
	public String title, text, targetUrl;
	public UMediaObject image;

	/** The platform this content is for. */
	public abstract SHARE_MEDIA getPlatform();

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareContent(String text) {
		this.text = text;
	}

	public void setTargetUrl(String url) {
		this.targetUrl = url;
	}

	public void setShareMedia(UMediaObject image) {
		this.image = image;
	}

	@Override
	public String toString() {
		return getPlatform() + ": " + title + " | " + text + " | " + targetUrl + " | " + image;
	}
}
