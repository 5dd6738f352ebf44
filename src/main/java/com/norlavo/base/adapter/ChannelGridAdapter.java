/*
 * Adds one more hidden cell to the list adapter's hiding, the dropped cell after an exchange, and
 * records any add, removal or move in a flag the screen can read.
 */
package com.norlavo.base.adapter;

import com.norlavo.work.activity.ChannelActivity;
import com.norlavo.work.model.Channel;

import java.util.ArrayList;

/**
 * The user's channels in the drag grid: like {@link ChannelListAdapter}, and it can swap two
 * channels (the drag), keeps the dragged cell empty until the drop, and tells whether the list
 * changed.
 */
public class ChannelGridAdapter extends ChannelListAdapter {

	private boolean changed = false;
	private boolean showDropItem = true;
	private int holdPosition = -1;

	public ChannelGridAdapter(ChannelActivity activity, ArrayList channels) {
		super(activity, channels);
	}

	@Override
	public void addItem(Channel channel) {
		changed = true;
		super.addItem(channel);
	}

	@Override
	public void removeMarked() {
		changed = true;
		super.removeMarked();
	}

	/** Moves the channel at from to position to; the cells between shift by one. */
	public void exchange(int from, int to) {
		if (from < 0 || to < 0 || from >= channels.size() || to >= channels.size()) {
			return;
		}
		holdPosition = to;
		// The moved cell stays blank until setShowDropItem(true) is called at the drop.
		showDropItem = false;
		// Remove, then insert: moving 1 to 3 in [A,B,C,D] gives [A,C,D,B]; out-of-range indices
		// leave the list and the flags untouched.
		channels.add(to, channels.remove(from));
		changed = true;
		notifyDataSetChanged();
	}

	public void setShowDropItem(boolean show) {
		showDropItem = show;
	}

	public boolean isChanged() {
		return changed;
	}

	@Override
	boolean isHidden(int position) {
		return super.isHidden(position) || (!showDropItem && position == holdPosition);
	}
}
