package com.norlavo.work.fragment;

import android.os.Handler;
import android.os.Message;

import com.norlavo.base.database.FavoriteService;

/**
 * Loads, pages and refreshes the article list of an ArticleListFragment.
 */
class PagingHandler extends Handler {

	final ArticleListFragment owner;
	PagingHandler(ArticleListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Message 0 loads the page at owner.pageIndex. One fixed channel id goes to the favorites
		// load, and every other id goes to the channel load.
		case 0:
			// this channel is loaded without a channel id
			if("fe6dfd7dfbbe11e48e3f0090a2ccb2de".equals(owner.channelId)){
				FavoriteService.loadFavorites(owner.pageIndex,new FavoritesPageHandler(this));
			}else {
				FavoriteService.loadChannel(owner.channelId,owner.pageIndex, new PageResponseHandler(this));
			}
			
			break;
		// Message 1 moves to the next page and posts 0. 999 is the stop value, which
		// PageResponseHandler also sets when a page cannot be read.
		case 1:
			// stop paging once the last page is reached
			if(owner.pageIndex<999) {
				owner.pageIndex++;
				owner.loadHandler.obtainMessage(0).sendToTarget();
			} else {
				owner.listView.onRefreshComplete();
				return;
			}
			
			break;
		case 2:
			// Message 2 restarts from page 1 with an emptied list, so the reload does not append
			// to the old rows.
			owner.pageIndex = 1;
			owner.items.clear();
			owner.adapter.notifyDataSetChanged();
			owner.loadHandler.obtainMessage(0).sendToTarget();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
