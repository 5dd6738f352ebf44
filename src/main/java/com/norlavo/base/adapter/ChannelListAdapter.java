/*
 * Wraps the screen's channel list and tracks two passing states: whether the last channel is still
 * hidden, and which position is marked for removal. A hidden cell keeps its slot with empty text,
 * so the grid does not shift while a channel is in flight.
 */
package com.norlavo.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavo.work.activity.ChannelActivity;
import com.norlavo.work.model.Channel;
import com.yp.hens.activity.R;

import java.util.ArrayList;

/**
 * Channel cells of the channel manager. The list is kept by reference, so what the screen changes
 * here is what it saves. A channel flying in is added hidden (setVisible(false)) until it lands;
 * one flying out is marked and dropped when it lands.
 */
public class ChannelListAdapter extends BaseAdapter {

	final ChannelActivity activity;
	/**
	 * Package-visible, so ChannelGridAdapter reads and reorders this same list.
	 */
	final ArrayList channels;
	/**
	 * When false, only the last channel, the one just added, is hidden.
	 */
	boolean visible = true;
	/**
	 * A value of -1 means no position is marked.
	 */
	int removedPosition = -1;

	public ChannelListAdapter(ChannelActivity activity, ArrayList channels) {
		this.activity = activity;
		this.channels = channels;
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public Object getItem(int position) {
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public Channel getChannel(int position) {
		return (Channel) channels.get(position);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void addItem(Channel channel) {
		channels.add(channel);
		notifyDataSetChanged();
	}

	public void markRemoved(int position) {
		removedPosition = position;
		notifyDataSetChanged();
	}

	public void removeMarked() {
		// A mark out of range removes nothing, but it is still cleared.
		if (removedPosition >= 0 && removedPosition < channels.size()) {
			channels.remove(removedPosition);
		}
		removedPosition = -1;
		notifyDataSetChanged();
	}

	boolean isHidden(int position) {
		return (!visible && position == channels.size() - 1) || position == removedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call; convertView is not reused.
		View view = LayoutInflater.from(activity).inflate(R.layout.channel_item, parent, false);
		TextView text = (TextView) view.findViewById(R.id.text_item);
		text.setText(isHidden(position) ? "" : getChannel(position).getName());
		return view;
	}
}
