/*
 * Pull-to-refresh task for the push list. The background step returns null at once. On the UI
 * thread it increments pageIndex, loads that page from the message store and appends it, or toasts
 * when the store returns null.
 */
package com.norlavo.work.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.norlavo.work.model.PushMessage;

import java.text.ParseException;
import java.util.LinkedList;

class JPushLoadMoreTask extends AsyncTask<Void, Void, String[]> {
	final JPushListActivity activity;

	JPushLoadMoreTask(JPushListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String[] doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {
		try {
			// The index moves before loading, e.g. from 1 to 2 requests page 2, and stays moved
			// even when that page comes back null.
			activity.pageIndex = activity.pageIndex + 1;
			
			//加载更多消息数据
			LinkedList<PushMessage> moreList = activity.messageStore
					.loadMessages(activity,activity.pageIndex);//获取新消息
						
			if (moreList != null) {
				for (PushMessage info : moreList) {
					activity.messageList.addLast(info);
				}
				// A non-null but empty list still lands here, so no toast is shown for it.
				activity.adapter.notifyDataSetChanged();
			}

			else {
				Toast.makeText(activity, "没有消息了", 2).show();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// 刷新页面：有无新消息都结束下拉刷新
		activity.listView.onRefreshComplete();
		super.onPostExecute(result);
	}

}
