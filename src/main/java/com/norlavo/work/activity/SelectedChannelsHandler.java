/*
 * Turns a channel-list reply, delivered on the main thread, into ChannelActivity's
 * selected-channel grid. On what 200 it reads the data array, rebuilds selectedChannels from each
 * entry through the Channel JSON constructor, and binds a fresh ChannelGridAdapter to
 * userGridView.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.adapter.ChannelGridAdapter;
import com.norlavo.work.model.Channel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the selected-channel list. Codes 404 and 100 are ignored, and 200 carries the JSON result
 * in msg.obj.
 */
class SelectedChannelsHandler extends Handler {
	final ChannelActivity activity;

	SelectedChannelsHandler(ChannelActivity activity) {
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
				// The payload is nested: the top object holds a "JSON" object whose "data" array
				// lists the channels. A missing key throws JSONException, which is only printed.
				JSONObject deputy = result.getJSONObject("JSON");
				JSONArray result_data = deputy.getJSONArray("data");
				// The list is replaced before the entries are parsed. A JSONException midway
				// therefore leaves a partly filled list while the old adapter stays bound.
				activity.selectedChannels = new ArrayList();
				// An empty data array still yields one fixed recommended channel, so the grid is
				// never left empty.
				if (result_data.length() < 1) {
					Channel recommendChannel = new Channel(
							"d5e06ed0fbb411e48e3f0090a2ccb2de", "推荐", 0, 0);
					activity.selectedChannels.add(recommendChannel);
					
				} else {
					for (int idx = 0; idx < result_data.length(); idx++) {
						JSONObject channelData = result_data
								.getJSONObject(idx); // 分类(文章)数据
						Channel cha = new Channel(channelData);
						activity.selectedChannels.add(cha);
					}
				}
				// This list is shown through selectedAdapter in userGridView, and every reply
				// replaces the adapter.
				activity.selectedAdapter = new ChannelGridAdapter(
						activity, activity.selectedChannels);
				activity.userGridView.setAdapter(activity.selectedAdapter);
				activity.selectedAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
