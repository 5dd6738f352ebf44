/*
 * Handles a tap on a push-message row. It first updates the message in the activity's message
 * store. If the message carries a URL, it opens DetailsActivity with a NewsItem built from the
 * message text, time and URL.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.norlavo.work.model.NewsItem;
import com.norlavo.work.model.PushMessage;
import com.yp.hens.activity.R;

import java.text.ParseException;

class JPushItemClickListener implements AdapterView.OnItemClickListener {
	final JPushListActivity activity;
	
	JPushItemClickListener(JPushListActivity activity) {
		super();
		this.activity = activity;
	}

	// 开始弹出内容详细界面
	@Override
	public void onItemClick(AdapterView<?> parent, View rowView,
			int position, long id) {
		 Adapter adpt = parent.getAdapter(); 
		 // The tapped position is used directly as the adapter index.
		 PushMessage mess = (PushMessage) adpt.getItem(position);
 
			//update message database	
			activity.messageStore.updateMessage(activity, mess);
			
			// Both an empty and a null URL return here without opening a page.
			if("".equals(mess.getUrl())||mess.getUrl()==null){
				return;
			}
			
			Intent intent = new Intent(activity, DetailsActivity.class);
			NewsItem news = new NewsItem();
			news.setTitle(mess.getContent());
			news.setSummary(mess.getContent());
			news.setContent(mess.getContent());
			
			try {
				// The time string is parsed with the activity's dateFormat; when parsing fails,
				// setPublishTime is skipped and the page still opens.
				news.setPublishTime(activity.dateFormat.parse(mess.getTime()).getTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			news.setUrl(mess.getUrl());
			intent.putExtra("news", news);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
