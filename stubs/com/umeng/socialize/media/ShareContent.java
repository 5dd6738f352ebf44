// Stand-in for the Umeng share SDK's share content of one platform (title, text, link, image).
package com.umeng.socialize.media;

import com.umeng.socialize.bean.i;

public abstract class ShareContent extends UMediaObject {
	public String title, text, targetUrl;
	public UMediaObject image;

	/** The platform this content is for. */
	public abstract i getPlatform();

	/** setTitle */
	public void c(String title) {
		this.title = title;
	}

	/** setShareContent */
	public void a(String text) {
		this.text = text;
	}

	/** setTargetUrl */
	public void b(String url) {
		this.targetUrl = url;
	}

	/** setShareImage */
	public void a(UMediaObject image) {
		this.image = image;
	}

	@Override
	public String toString() {
		return getPlatform() + ": " + title + " | " + text + " | " + targetUrl + " | " + image;
	}
}
