/*
 * Opens the share panel for the article shown on DetailsActivity. The news summary becomes the
 * share text, four platforms are offered, and then the panel opens.
 */
package com.norlavo.work.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class DetailsShareClickListener implements View.OnClickListener {
	final DetailsActivity activity;

	DetailsShareClickListener(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.shareController.setShareContent(this.activity.news.getSummary());

		// The platform list is set again on every click, just before openShare.
		this.activity.shareController.getConfig().setPlatforms(SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
		
		this.activity.shareController.openShare(this.activity, false);
	}

}
