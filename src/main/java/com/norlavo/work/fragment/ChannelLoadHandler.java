/*
 * Rebuilds the channel tab strip and pages from the reply to NewsChannelFragment.loadChannels. On
 * status 200 it replaces the shared static channel list, sets up the scroll view, adds one
 * TextView tab per channel and then calls buildPages. Because of this, tabs and pages share the
 * same order and index. Statuses 404 and 100 show toasts, and other codes are ignored.
 */
package com.norlavo.work.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavo.work.model.Channel;
import com.yp.hens.activity.R;

import org.json.JSONArray;
import org.json.JSONObject;

class ChannelLoadHandler extends Handler {

	final NewsChannelFragment owner;

	ChannelLoadHandler(NewsChannelFragment owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		if (msg.what == 404)
		{
			// 错误处理
			Toast.makeText(owner.getActivity(), "找不到服务器访问地址！",
					2).show();
		}
		else if (msg.what == 100)
		{
			// 网络不给力
			Toast.makeText(owner.getActivity(), "服务器连接失败！", 2)
					.show();
		}
		else if (msg.what == 200)
		{
			// 正确从服务器获取数据并调用方法进行解析
			JSONObject json = (JSONObject) msg.obj;
			if (json != null)
			{
				try {
					JSONObject responseData = json.getJSONObject("JSON");

					JSONArray array = responseData
							.getJSONArray("data");

					// The list is static and shared by every NewsChannelFragment, so clearing it
					// first keeps a reload from duplicating channels.
					NewsChannelFragment.channels.clear();
					for (int i = 0; i < array.length(); i++)
					{
						JSONObject obj = array.getJSONObject(i);
						NewsChannelFragment.channels.add(new Channel(obj));
					}

					owner.radioGroup.removeAllViews();
					int count = NewsChannelFragment.channels.size();
					owner.columnScrollView.setup(
							owner.getActivity(), owner.screenWidth,
							owner.radioGroup, owner.leftShade, owner.rightShade, owner.moreColumnsLayout,
							owner.columnLayout);

					for (int i = 0; i < count; i++) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								owner.itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
						params.leftMargin = 5;
						params.rightMargin = 5;

						TextView tab = new TextView(owner.getActivity());
						tab.setTextAppearance(owner.getActivity(),
								R.style.top_category_scroll_view_item_text);
						tab.setBackgroundResource(R.drawable.radio_buttong_bg);
						tab.setGravity(Gravity.CENTER);
						tab.setPadding(5, 5, 5, 5);
						// The view id is the channel index, although TabClickListener finds the
						// index by scanning the children instead.
						tab.setId(i);
						tab.setText(((Channel) NewsChannelFragment.channels.get(i)).getName());
						
						tab.setTextColor(owner.getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
						// Only the tab at currentIndex is marked selected, so the earlier
						// selection survives a reload while that index still exists.
						if (owner.currentIndex == i) {
							tab.setSelected(true);
						}

						tab.setOnClickListener(new TabClickListener(this));
						owner.radioGroup.addView(tab, i, params);
					}

					owner.buildPages();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

}
