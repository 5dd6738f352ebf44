// Stand-in for the Umeng share service (decompiled name b.f, UMSocialService): nothing is sent to
// any platform. openShare shows a board of the chosen platforms; picking one records the content
// for that platform (see getShared) and tells the listener it was shared (code 200).
package com.umeng.socialize.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.i;
import com.umeng.socialize.bean.o;
import com.umeng.socialize.f.q;
import com.umeng.socialize.media.ShareContent;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class f {

	/** The share settings shared by all services (SocializeConfig). */
	public static class Config {
		public static final Config INSTANCE = new Config();
		private final List<q> handlers = new ArrayList<q>();
		private List<i> platforms = new ArrayList<i>(Arrays.asList(i.values()));

		/** setPlatforms: the board shows these, in this order. */
		public synchronized void a(i... platforms) {
			this.platforms = new ArrayList<i>(Arrays.asList(platforms));
		}

		/** A display setting of the board; the stand-in's board has none. */
		public void h() {
		}

		/** getSsoHandler: the handler added for this request code, or null. */
		public synchronized q a(int requestCode) {
			for (q h : handlers) {
				if (h.requestCode == requestCode) return h;
			}
			return null;
		}

		public synchronized void add(q handler) {
			handlers.add(handler);
		}

		synchronized List<i> platforms() {
			return new ArrayList<i>(platforms);
		}
	}

	private static final List<String> shared = new ArrayList<String>();

	private final o entity;
	private final Map<i, ShareContent> contents = new EnumMap<i, ShareContent>(i.class);
	private UMediaObject media;
	private String text;

	f(String descriptor) {
		entity = new o(descriptor);
	}

	/** getConfig */
	public Config a() {
		return Config.INSTANCE;
	}

	/** setShareContent: the text used for a platform without its own content. */
	public void a(String text) {
		this.text = text;
	}

	/** setShareMedia: a platform's own content, or media for all. */
	public void a(UMediaObject media) {
		if (media instanceof ShareContent) {
			contents.put(((ShareContent) media).getPlatform(), (ShareContent) media);
		} else {
			this.media = media;
		}
	}

	/** openShare with a listener told of the share. */
	public void a(Activity activity, com.umeng.socialize.b.b.e listener) {
		openShare(activity, listener);
	}

	/** openShare */
	public void a(Activity activity, boolean forceLogin) {
		openShare(activity, null);
	}

	private void openShare(Activity activity, final com.umeng.socialize.b.b.e listener) {
		final List<i> platforms = Config.INSTANCE.platforms();
		String[] names = new String[platforms.size()];
		for (int k = 0; k < names.length; k++) names[k] = platforms.get(k).name();
		new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				share(platforms.get(which), listener);
			}
		}).show();
	}

	private void share(i platform, com.umeng.socialize.b.b.e listener) {
		if (listener != null) listener.a();
		ShareContent content = contents.get(platform);
		String record = content != null ? content.toString() : platform + ": " + text + " | " + media;
		synchronized (shared) {
			shared.add(record);
		}
		if (listener != null) listener.a(platform, 200, entity);
	}

	/** Everything shared so far, one line per share: "PLATFORM: title | text | link | image". */
	public static List<String> getShared() {
		synchronized (shared) {
			return Collections.unmodifiableList(new ArrayList<String>(shared));
		}
	}
}
