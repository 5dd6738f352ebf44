/*
 * Adapts a list of tribe JSONObjects to rows of R.layout.tribeitem. Each row shows the name, image
 * and visit count read from its item and wires its enter button to a TribeItemClickListener for
 * that item. Row ids equal positions.
 */
package com.norlavo.work.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.norlavo.base.view.SelectableRoundedImageView;
import com.yp.hens.activity.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class TribeItemAdapter extends BaseAdapter {
	final TribeItemFragment fragment;

	private List items;

	public TribeItemAdapter(TribeItemFragment tribeItemFragment, List items) {
		this.fragment = tribeItemFragment;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Items are cast to JSONObject, so the list may hold nothing else. The reads stop at the
		// first missing key: with no fImgUrl, the image url stays null and the count stays 0 even
		// if fClickCnt exists.
		JSONObject jsonObject = (JSONObject) items.get(position);
		String title = null;// 渠道名称
		int accessCount = 0;// 访问量
		String headViewImgUrl = null;// 图片路径
		try {
			title = jsonObject.getString("fTribeNm");// 渠道名称
			headViewImgUrl = jsonObject.getString("fImgUrl");// 图片路径
			accessCount = jsonObject.getInt("fClickCnt");// 访问量
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A recycled row is reused, but its views are looked up again and a new listener is
		// attached, so no earlier item stays bound to it.
		if (convertView == null) {
			convertView = View.inflate(fragment.getActivity(), R.layout.tribeitem, null);
		}
		TextView manName = (TextView) convertView.findViewById(R.id.ManName);
		SelectableRoundedImageView manImg = (SelectableRoundedImageView) convertView.findViewById(R.id.ManImg);
		TextView accessCnt = (TextView) convertView.findViewById(R.id.accessCnt);
		Button enter_btn = (Button) convertView.findViewById(R.id.enterBtn);
		enter_btn.setOnClickListener(new TribeItemClickListener(TribeItemAdapter.this, jsonObject));
		accessCnt.setText("访问量:" + accessCount + "次");

		// The image goes through the fragment's shared imageLoader and imageCache rather than
		// being loaded here.
		fragment.imageLoader.displayImage(headViewImgUrl, manImg, fragment.imageCache);
		manName.setText(title);
		return convertView;
	}

}
