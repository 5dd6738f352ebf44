/*
 * Opens DetailsActivity for a tapped information row. It copies the item's fields into a NewsItem
 * passed as the "news" extra, builds the article URL from the server base and the item id, and
 * plays a right-to-left slide transition.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.work.model.Information;
import com.norlavo.work.model.NewsItem;
import com.yp.hens.activity.R;

import java.util.Date;

class InforBrowseItemClickListener implements AdapterView.OnItemClickListener {
	final InforBrowseActivity activity;
	
	InforBrowseItemClickListener(InforBrowseActivity activity) {
		super();
		this.activity = activity;
	}

	// 开始弹出内容详细界面
	@Override
	public void onItemClick(AdapterView<?> parent, View rowView,
			int position, long id) {

		Intent intent = new Intent(activity, DetailsActivity.class);
		// The adapter index is one less than the tapped position, e.g. position 1 reads item 0.
		Information info = (Information) activity.adapter
				.getItem(position - 1);
		NewsItem news = new NewsItem();
		news.setTitle(info.getTitle());
		news.setId(info.getId());

	    news.setImagePath(info.getImagePath());
		// Summary and content are both taken from the item's content.
		news.setSummary(info.getContent());
		news.setContent(info.getContent());

		Date d = info.getDate();
		// The item's date must be non-null; its millisecond value becomes the publish time.
		news.setPublishTime(d.getTime());
		// For an item with id 42 this gives SERVER_URL followed by "app/article.action?infoid=42".
		news.setUrl(new StringBuilder(String.valueOf(ApiUrls.SERVER_URL))
				.append("app/article.action?infoid=").append(info.getId())
				.toString());
		intent.putExtra("news", news); 
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
