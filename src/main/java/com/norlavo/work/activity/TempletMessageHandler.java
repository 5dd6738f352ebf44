/*
 * Turns result messages into ClockTempletActivity's tab strip. Codes 404 and 100 only show error
 * toasts. Code 200 carries a JSONObject whose "JSON" field is a string holding an array of entries
 * with DICTID, DICTNAME and DICTNOTE. A non-empty array replaces the static classifyList and
 * rebuilds the tabs, one TextView per entry. setupPager runs once parsing succeeds, even for an
 * empty array.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavo.work.model.ColumnItem;
import com.yp.hens.activity.R;

import org.json.JSONArray;
import org.json.JSONObject;

class TempletMessageHandler extends Handler {
	final ClockTempletActivity activity;
	TempletMessageHandler(ClockTempletActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 404) {
			activity.showToast("找不到服务器访问地址！");
			return;
		}
		if (msg.what == 100) {
			activity.showToast("服务器连接失败！");
			return;
		}
		if (msg.what == 200) {
			JSONObject json = (JSONObject) msg.obj;
			// A null payload returns before setupPager is reached.
			if (json == null) {
				return;
			}
			try {
				String jsonString = json.getString("JSON");
				JSONArray array = new JSONArray(jsonString);
				if (array.length() > 0) {
					// The list is cleared only when the reply has entries, so an empty array keeps
					// the previous list and tabs.
					ClockTempletActivity.classifyList.clear();
					for (int i = 0; i < array.length(); i++) {
						ColumnItem column = new ColumnItem();
						column.setId(array.getJSONObject(i).getString("DICTID"));
						column.setName(array.getJSONObject(i).getString("DICTNAME"));
						column.setNote(array.getJSONObject(i).getString("DICTNOTE"));
						ClockTempletActivity.classifyList.add(column);
					}
					activity.radioGroupContent.removeAllViews();
					activity.columnScrollView.setup(activity, activity.screenWidth, activity.radioGroupContent, activity.shadeLeft, activity.shadeRight, 
							activity.moreColumnsLayout,activity.columnLayout);
					for (int i = 0; i < ClockTempletActivity.classifyList.size(); i++) {
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(activity.itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.leftMargin = 5;
						lp.rightMargin = 5;
						
						TextView tv=new TextView(activity.context);
						  
			            tv.setTextAppearance(activity. context, R.style.top_category_scroll_view_item_text);
			            tv.setBackgroundResource(R.drawable.radio_buttong_bg);
			            tv.setGravity(Gravity.CENTER);
			            tv.setPadding(5, 5, 5, 5);
			            
			            // Each tab's view id is its index in classifyList.
			            tv.setId(i);
			            tv.setText(((ColumnItem) ClockTempletActivity.classifyList.get(i)).getName());
			            tv.setTextColor(activity. getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
						// Only the tab whose index equals selectedIndex starts selected; an index
						// outside the list leaves no tab selected.
						if (activity. selectedIndex == i) {
							tv.setSelected(true);
						}
						tv.setOnClickListener(new TabClickListener(this));
						activity. radioGroupContent.addView(tv, i, lp);
					}
				}
				activity.setupPager();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
