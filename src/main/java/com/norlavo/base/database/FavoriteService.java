package com.norlavo.base.database;

import android.net.Uri;
import android.os.Handler;

import com.norlavo.work.model.Channel;

import java.util.ArrayList;

/**
 * News channels, articles, favourites and the forum, from the app server. Each call queues a GET
 * whose reply reaches the handler as 200 with {"JSON":{"succ":..,"data":[..]}}, 404 or 100.
 */
public class FavoriteService {

	private static void get(Handler handler, String path) {
		RequestQueue.add(new GetRequest(handler, path));
	}

	/** The user's channels in order. */
	public static void loadMyChannels(Handler handler) {
		get(handler, "app/myChannels.action");
	}

	/** The channels the user has not chosen. */
	public static void loadChannelList(Handler handler) {
		get(handler, "app/otherChannels.action");
	}

	/** Saves the given channels, in their order, as the user's. */
	public static void saveChannels(Handler handler, ArrayList channels) {
		StringBuilder ids = new StringBuilder();
		for (Object channel : channels) {
			ids.append(ids.length() > 0 ? "," : "").append(((Channel) channel).getId());
		}
		get(handler, "app/saveChannels.action?ids=" + Uri.encode(ids.toString()));
	}

	/** Page (from 1) of a channel's articles. */
	public static void loadChannel(String channelId, int page, Handler handler) {
		get(handler, "app/articles.action?channelid=" + Uri.encode(channelId) + "&page=" + page);
	}

	/** Page (from 1) of the user's favourite articles. */
	public static void loadFavorites(int page, Handler handler) {
		get(handler, "app/favorites.action?page=" + page);
	}

	public static void add(String infoId, Handler handler) {
		get(handler, "app/addFavorite.action?infoid=" + Uri.encode(infoId));
	}

	public static void remove(String infoId, Handler handler) {
		get(handler, "app/removeFavorite.action?infoid=" + Uri.encode(infoId));
	}

	/** The forum's categories. */
	public static void fetchTribes(Handler handler) {
		get(handler, "app/tribes.action");
	}

	/** The forum items of a category. */
	public static void fetchForumData(String cataId, Handler handler) {
		get(handler, "app/forum.action?cataid=" + Uri.encode(cataId));
	}

	/** Counts a visit of a forum item. */
	public static void reportClick(String tribeId, Handler handler) {
		get(handler, "app/tribeClick.action?tribeid=" + Uri.encode(tribeId));
	}
}
