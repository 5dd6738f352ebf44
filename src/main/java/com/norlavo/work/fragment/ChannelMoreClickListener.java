/*
 * Click handler for the more-columns button that opens the channel manager screen through the
 * owning news fragment.
 */
package com.norlavo.work.fragment;

import android.view.View;

class ChannelMoreClickListener implements android.view.View.OnClickListener {

	final NewsChannelFragment owner;

	ChannelMoreClickListener(NewsChannelFragment owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.openChannelManager();
	}

}
