package com.norlavo.work.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yp.hens.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter used to load ListView
 */
class ArticleListAdapter extends BaseAdapter {
	private Context context = null;;
	private LayoutInflater inflater;
	final ArticleListFragment owner;

	public ArticleListAdapter(ArticleListFragment owner, Context paramContext) {
		this.owner = owner;
		context = paramContext;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * items must hold JSONObject entries; any other element fails this cast.
	 */
	public JSONObject getItemAt(int index) {
		return (JSONObject) owner.items.get(index);
	}

	public int getCount() {
		return owner.items.size();
	}

	public Object getItem(int paramInt) {
		return getItemAt(paramInt);
	}

	public long getItemId(int paramInt) {
		// The position is the id, so ids do not survive a refresh that clears items.
		return paramInt;
	}

	public View getView(int position, View convertView,
			ViewGroup paramViewGroup) {
		// Views are recycled, so every field below is set again for each row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.news_list_item, null);
		}
		JSONObject localJSONObject = (JSONObject) owner.items.get(position);

		String str1 = null;
		String imgPathStr = null;
		String dateStr = null;

		// All three reads share one try. A missing "title" also leaves imgpath and createdate
		// null, giving an empty row with no image.
		try {
			str1 = localJSONObject.getString("title");
			imgPathStr = localJSONObject.getString("imgpath");
			dateStr = localJSONObject.getString("createdate");
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		TextView titleTextView = (TextView) convertView
				.findViewById(R.id.item_title);
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.item_iv);
		TextView dateTextView = (TextView) convertView
				.findViewById(R.id.item_date);

		// Resetting to the default image stops a recycled row from keeping the previous row's
		// picture.
		imageView.setVisibility(View.INVISIBLE);
		imageView.setImageResource(R.drawable.ic_default_small);

		dateTextView.setText(dateStr);
		titleTextView.setText(str1);
		
		if(imgPathStr != null && !"".equals(imgPathStr)){
			owner.imageLoader.displayImage(imgPathStr, imageView,
					owner.options, owner.listener);
			imageView.setVisibility(View.VISIBLE);
		}else {
			imageView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
