package com.norlavo.work.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a page of channel articles; stops paging when no page could be read.
 */
class PageResponseHandler extends Handler {
	
	final PagingHandler owner;
	PageResponseHandler(PagingHandler owner){
		this.owner =  owner;
	}
	
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		if(msg.what == 404){
		} else if(msg.what == 100){
		} else if(msg.what == 200){
			try {
				JSONObject result = (JSONObject)msg.obj;
					
				JSONArray data = result.getJSONObject("JSON").getJSONArray("data");
				// running in ui thread,inject data
				owner.owner.addArticles(data);
				// Returning keeps paging enabled after a page was read.
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Reached on 404, 100, any other code and a parse failure. 999 turns the next message 1 in
		// PagingHandler into a no-op.
		owner.owner.pageIndex = 999;
	}
	
}
