/*
 * Renders ArticleListFragment.items, a list of JSONObjects, into news_list_item rows with a title,
 * a date and an image fetched through the owner's imageLoader, options and listener. The adapter
 * holds no data of its own: the count and every row are read from the owner's list each time, so
 * the owner must call notifyDataSetChanged after changing that list.
 */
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

	public ArticleListAdapter(ArticleListFragment owner, Context context) {
		this.owner = owner;
		this.context = context;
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

	public Object getItem(int position) {
		return getItemAt(position);
	}

	public long getItemId(int position) {
		// The position is the id, so ids do not survive a refresh that clears items.
		return position;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		// Views are recycled, so every field below is set again for each row.
		if (convertView == null) {
			// Inflated with no parent so that ListView attaches the row itself; a non-null
			// convertView is reused as it is.
			convertView = inflater.inflate(R.layout.news_list_item, null);
		}
		// Reads the owner's list directly rather than through getItemAt, with the same JSONObject
		// cast.
		JSONObject item = (JSONObject) owner.items.get(position);

		String title = null;
		String imgPathStr = null;
		String dateStr = null;

		// All three reads share one try. A missing "title" also leaves imgpath and createdate
		// null, giving an empty row with no image.
		try {
			title = item.getString("title");
			imgPathStr = item.getString("imgpath");
			dateStr = item.getString("createdate");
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
		titleTextView.setText(title);
		
		// An image is requested only for a non-empty imgpath. The view is made visible at once,
		// and ArticleImageLoadListener then hides it again if the load fails.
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
