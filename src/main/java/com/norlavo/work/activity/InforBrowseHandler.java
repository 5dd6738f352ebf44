/*
 * Handles server replies for the information browse list. Code 404 shows an address-not-found
 * toast and 100 a connection-failure toast. Code 200 parses the JSON body into items, appends them
 * to the list and advances the paging offset.
 */
package com.norlavo.work.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norlavo.work.model.Information;

import java.util.List;

import org.json.JSONObject;

class InforBrowseHandler extends Handler {

	final InforBrowseActivity activity;
	
	InforBrowseHandler(InforBrowseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 错误处理
		if (msg.what == 404) {
			Toast.makeText(activity, "找不到服务器访问地址！",
					2).show();
		} else if (msg.what == 100) {
			Toast.makeText(activity, "服务器连接失败！", 2).show();
		}
		// 接收数据
		else if (msg.what == 200) {
			JSONObject ret = (JSONObject) msg.obj;
			if (ret != null) {

				List<Information> list = activity.infoService
						.parseInfoList(ret);
				// A non-empty page is appended, the refresh ends and rowNum grows by 10, e.g. from
				// 20 to 30, so the next request asks for the following page. An empty or null page
				// toasts and only ends the refresh.
				if (list != null && list.size() > 0) {
					for (Information info : list) {
						activity.itemList.addLast(info);
					}

					activity.adapter.notifyDataSetChanged();
					activity.listView.onRefreshComplete();
					activity.rowNum = activity.rowNum + 10;
				} else {
					Toast.makeText(activity, "数据加载完成！", 2)
							.show();

					activity.listView.onRefreshComplete();
				}
			}
		}
	}
}
