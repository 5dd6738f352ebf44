/*
 * Toggles the current news item's favorite state in DetailsActivity. The selected state of
 * favorView decides whether FavoriteService removes or adds the item by id. The reply arrives at
 * UnfavoriteHandler or FavoriteHandler, which update favorView.
 */
package com.norlavo.work.activity;

import android.view.View;

import com.norlavo.base.database.FavoriteService;

class FavoriteClickListener implements View.OnClickListener {

	final DetailsActivity activity;

	FavoriteClickListener(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 判断是否已经收藏
		if (this.activity.favorView.isSelected()) {
			FavoriteService.remove(this.activity.news.getId(),
					new UnfavoriteHandler(this));
		} else {
			FavoriteService.add(this.activity.news.getId(),
					new FavoriteHandler(this));
		}
	}

}
