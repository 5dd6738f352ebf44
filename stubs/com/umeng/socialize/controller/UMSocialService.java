// Stand-in for the Umeng share service (UMSocialService): nothing is sent to any platform. openShare
// shows a board of the chosen platforms; picking one records the content for that platform
// (see getShared) and tells the listener it was shared (code 200).
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.ShareContent;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
	private static final List<String> shared = new ArrayList<String>();

	private final SocializeEntity entity;
	private final Map<SHARE_MEDIA, ShareContent> contents = new EnumMap<SHARE_MEDIA, ShareContent>(SHARE_MEDIA.class);
	private UMediaObject media;
	private String text;

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.INSTANCE;
	}

	/** The text used for a platform without its own content. */
	public void setShareContent(String text) {
		this.text = text;
	}

	/** A platform's own content, or media for all. */
	public void setShareMedia(UMediaObject media) {
		if (media instanceof ShareContent) {
			contents.put(((ShareContent) media).getPlatform(), (ShareContent) media);
		} else {
			this.media = media;
		}
	}

	/** With a listener told of the share. */
	public void openShare(Activity activity, SnsPostListener listener) {
		showBoard(activity, listener);
	}

	public void openShare(Activity activity, boolean forceLogin) {
		showBoard(activity, null);
	}

	private void showBoard(Activity activity, final SnsPostListener listener) {
		final List<SHARE_MEDIA> platforms = SocializeConfig.INSTANCE.platforms();
		String[] names = new String[platforms.size()];
		for (int k = 0; k < names.length; k++) names[k] = platforms.get(k).name();
		// A plain list dialog of platform names takes the place of the SDK's share board, and a
		// pick posts to no platform.
		new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				share(platforms.get(which), listener);
			}
		}).show();
	}

	private void share(SHARE_MEDIA platform, SnsPostListener listener) {
		if (listener != null) listener.onStart();
		ShareContent content = contents.get(platform);
		String record = content != null ? content.toString() : platform + ": " + text + " | " + media;
		synchronized (shared) {
			shared.add(record);
		}
		// Always 200 here, as no platform is asked.
		if (listener != null) listener.onComplete(platform, 200, entity);
	}

	/** Everything shared so far, one line per share: "PLATFORM: title | text | link | image". */
	public static List<String> getShared() {
		synchronized (shared) {
			return Collections.unmodifiableList(new ArrayList<String>(shared));
		}
	}
}
