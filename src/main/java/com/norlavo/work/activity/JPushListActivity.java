/*
 * Lists push messages kept on the device in a pull-to-refresh list. onCreate loads the first page
 * from PrivateMessageStore into messageList. The refresh, item click and close listeners each
 * receive this activity and can reach pageIndex, messageList and adapter. The adapter reads
 * messageList directly and shows unread messages in bold, so any change to the list or to a
 * message's read flag appears only after notifyDataSetChanged.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.PullToRefreshListView;
import com.norlavo.base.database.PrivateMessageStore;
import com.norlavo.work.model.PushMessage;
import com.yp.hens.activity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;

/**
 * 推送消息列表：按页加载本地保存的消息，下拉加载下一页，点击标为已读并打开链接
 */
public class JPushListActivity extends Activity {

	PrivateMessageStore messageStore = new PrivateMessageStore();
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Pages are numbered from 1, and onCreate loads page 1 with this value.
	 */
	int pageIndex = 1;
	/**
	 * get(position) on a LinkedList walks the list, so each row lookup takes time in proportion to
	 * its position.
	 */
	LinkedList<PushMessage> messageList = new LinkedList<PushMessage>();
	BaseAdapter adapter = new MessageAdapter();
	PullToRefreshListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jpush_list);
		findViewById(R.id.jpush_back).setOnClickListener(new JPushCloseListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.lv_jpush);
		// Only pulling down from the top triggers a refresh.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new JPushRefreshListener(this));
		listView.setOnLastItemVisibleListener(new JPushLastItemListener(this));
		listView.setOnItemClickListener(new JPushItemClickListener(this));
		listView.setAdapter(adapter);
		try {
			LinkedList<PushMessage> first = messageStore.loadMessages(this, pageIndex);
			// A null page adds nothing. A ParseException also leaves the list empty and only
			// prints its trace.
			if (first != null) {
				messageList.addAll(first);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Called even when nothing was loaded, so the empty list is shown.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从详情返回时刷新已读状态
		adapter.notifyDataSetChanged();
	}

	private class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return messageList.size();
		}

		@Override
		public Object getItem(int position) {
			return messageList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, so ids shift when rows are inserted ahead of
			// others.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when there is one. simple_list_item_2 supplies text1 for the
			// content and text2 for the time.
			View row = convertView != null ? convertView : getLayoutInflater().inflate(
					android.R.layout.simple_list_item_2, parent, false);
			PushMessage message = messageList.get(position);
			TextView content = (TextView) row.findViewById(android.R.id.text1);
			content.setText(message.getContent());
			// The typeface is set on every bind, either way, so a recycled row never keeps bold
			// from an earlier message.
			content.setTypeface(null, message.isRead() ? Typeface.NORMAL : Typeface.BOLD);
			((TextView) row.findViewById(android.R.id.text2)).setText(message.getTime());
			return row;
		}
	}
}
