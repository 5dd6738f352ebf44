/*
 * Opens the details screen for a tapped information row by copying its title, id, image path,
 * content and date into a NewsItem. The article URL is built from ApiUrls.BASE_URL and the info
 * id. The row position is looked up in the fragment's infoAdapter, the same adapter that
 * InfoPageChangeListener sets on each page's list.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.work.activity.DetailsActivity;
import com.norlavo.work.model.Information;
import com.norlavo.work.model.NewsItem;
import com.yp.hens.activity.R;

/**
 * 在所有信息列表视图上的监听事件
 * 
 */
public class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final PersonViewFragment owner;

	public NewsItemClickListener(PersonViewFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(owner.getActivity(), DetailsActivity.class);
		Information info = (Information) owner.infoAdapter.getItem(position);
		NewsItem news = new NewsItem();
		news.setTitle(info.getTitle());
		news.setId(info.getId());
		news.setImagePath(info.getImagePath());
		// The single content string fills summary and content alike.
		news.setSummary(info.getContent());

		news.setContent(info.getContent());
		// getDate must be non-null. Its milliseconds become the news publish time.
		news.setPublishTime(Long.valueOf(info.getDate().getTime()));
		// For example, id 42 gives BASE_URL followed by app/article.action?infoid=42.
		news.setUrl(ApiUrls.BASE_URL
				+ "app/article.action?infoid=" + info.getId());
		intent.putExtra("news", news);
		owner.startActivity(intent);

		owner.getActivity().overridePendingTransition(R.anim.slide_in_right,
		  R.anim.slide_out_left);
	}

}
