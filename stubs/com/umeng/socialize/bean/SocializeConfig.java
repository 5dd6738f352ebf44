// Stand-in for the Umeng share SDK's share settings (SocializeConfig), shared by all services.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {
	public static final SocializeConfig INSTANCE = new SocializeConfig();
	private final List<UMSsoHandler> handlers = new ArrayList<UMSsoHandler>();
	private List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(SHARE_MEDIA.values()));

	/** The board shows these, in this order. */
	public synchronized void setPlatforms(SHARE_MEDIA... platforms) {
		this.platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(platforms));
	}

	/** A display setting of the board; the stand-in's board has none. */
	public void h() {
	}

	/** The handler added for this request code, or null. */
	public synchronized UMSsoHandler getSsoHandler(int requestCode) {
		for (UMSsoHandler h : handlers) {
			if (h.requestCode == requestCode) return h;
		}
		return null;
	}

	public synchronized void add(UMSsoHandler handler) {
		handlers.add(handler);
	}

	public synchronized List<SHARE_MEDIA> platforms() {
		return new ArrayList<SHARE_MEDIA>(platforms);
	}
}
