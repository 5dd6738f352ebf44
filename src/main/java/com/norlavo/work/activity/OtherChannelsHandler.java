/*
 * Handler for ChannelActivity's other-channels list: a what 200 reply's JSON.data array becomes
 * Channel objects in otherChannels, shown in otherGridView. Codes 404 and 100 are ignored without
 * any message.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.adapter.ChannelListAdapter;
import com.norlavo.work.model.Channel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same reply shape as SelectedChannelsHandler, but an empty data array leaves otherChannels empty with
 * no fallback.
 */
class OtherChannelsHandler extends Handler {
	final ChannelActivity activity;

	OtherChannelsHandler(ChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 404) {
		} else if (msg.what == 100) {
		} else if (msg.what == 200) {
			JSONObject result = (JSONObject) msg.obj;
			try {
				// Here JSON is read directly as an object, not as a string to parse again.
				JSONObject deputy = result.getJSONObject("JSON");
				JSONArray result_data = deputy.getJSONArray("data");
				// Replaced before parsing, so a failure midway leaves a partial list while the
				// grid keeps its old adapter, since setAdapter is not reached.
				activity.otherChannels = new ArrayList();
				for (int idx = 0; idx < result_data.length(); idx++) {
					JSONObject channelData = result_data.getJSONObject(idx); // 分类(文章)数据
					Channel cha = new Channel(channelData);
					activity.otherChannels.add(cha);
				}
				// otherChannels is shown through otherAdapter in otherGridView, and every reply
				// replaces the adapter.
				activity.otherAdapter = new ChannelListAdapter(
						activity, activity.otherChannels);
				activity.otherGridView.setAdapter(activity.otherAdapter);
				activity.otherAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

}
