// Stand-in for the Umeng share SDK's image (a drawable of the app, or a URL).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends UMediaObject {
	public final int resId;
	public final String url;

	public UMImage(Context context, int resId) {
		this.resId = resId;
		this.url = null;
	}

	public UMImage(Context context, String url) {
		this.resId = 0;
		this.url = url;
	}

	@Override
	public String toString() {
		return url != null ? url : "res:" + resId;
	}
}
