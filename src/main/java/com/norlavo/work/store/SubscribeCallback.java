/*
 * Handles the daily tip reply: the first parsed item is shown in the widget's title and content
 * views. It is also cached with today's date and the current role, which refreshSubscribe compares
 * to decide whether to reuse it.
 */
package com.norlavo.work.store;

import android.content.SharedPreferences;

import com.norlavo.base.database.JsonCallback;
import com.norlavo.work.model.Information;

import java.util.List;

import org.json.JSONObject;

class SubscribeCallback implements JsonCallback {
		final TodayWidget widget;
		SubscribeCallback(TodayWidget widget){
			this.widget=widget;
		}
		 @Override
		 public void onResult(JSONObject response) {
		  if (response != null) {   
			  List<Information> items = widget.dataParser.parseInfoList(response);
				// A null or empty parse leaves the views and the cache unchanged.
				if (items != null) {
					if (items.size() > 0) {
						widget.subscribeTitleView.setText(items.get(0).getTitle());
						widget.subscribeContentView.setText(items.get(0).getContent());
						SharedPreferences.Editor edit=widget. todayPrefs.edit();
						edit.putString("createtime", widget.createTime);
						edit.putString("title", items.get(0).getTitle());
						edit.putString("content", items.get(0).getContent());
						edit.putInt("role", widget.role);
						edit.commit();
					}
				}
		  }
		 }
		}
