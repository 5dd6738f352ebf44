/*
 * Receives a person's information list from the server and stores it locally. Statuses 404 and 100
 * show network toasts. On 200 it parses the JSON with the fragment's responseParser and stamps
 * each item with the person id from the message's listAndAdaptermap bundle entry. Only the first
 * item is inserted into infoDao.
 */
package com.norlavo.work.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norlavo.work.model.Information;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class NetworkResultHandler extends Handler {

	final PersonViewFragment owner;

	NetworkResultHandler(PersonViewFragment owner)
	{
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
			Toast.makeText(owner.getActivity(), "网络异常！请检查网络设置！", 2).show();
		}
		else if (msg.what == 100)
		{
			Toast.makeText(owner.getActivity(), "网络不给力！", 2).show();
		}
		else if (msg.what == 200) {
			// 正确从服务器获取数据并调用方法进行解析
			JSONObject json = (JSONObject) msg.obj;
			if (json != null)
			{
				HashMap responseMap = (HashMap) msg.getData().getSerializable(
						"listAndAdaptermap");
				// The map must hold a personid entry, because toString is called on it directly.
				String personid = responseMap.get("personid").toString();
				List<Information> infoItems = owner.responseParser.parseInfoList(json);

				if (infoItems != null && infoItems.size() > 0) {
					for (int j = 0; j < infoItems.size(); j++) {
						infoItems.get(j).setPersonId(personid);
					}
					owner.infoDao.insert(owner.getActivity(), infoItems.get(0));
				}

			}
		}
	}

}
