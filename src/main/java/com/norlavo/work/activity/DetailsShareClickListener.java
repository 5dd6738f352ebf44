package com.norlavo.work.activity;

import android.view.View;

import com.umeng.socialize.bean.i;

class DetailsShareClickListener implements View.OnClickListener {
	final DetailsActivity activity;

	DetailsShareClickListener(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.shareController.a(this.activity.news.getShareText());

		this.activity.shareController.a().a(i.QQ,
				i.QZONE, i.WEIXIN, i.WEIXIN_CIRCLE);
		
		this.activity.shareController.a(this.activity, false);
	}

}
