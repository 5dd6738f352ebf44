/*
 * Shows the articles of one news channel in a pull-to-refresh list. The channel name and id come
 * from the fragment arguments that NewsChannelFragment.buildPages sets. onCreate queues message 2
 * on PagingHandler, which feeds pages of raw article JSON to addArticles; addArticles appends them
 * to items and redraws the adapter. Tapping a row turns its JSON object into a NewsItem and opens
 * the details screen with it.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlavo.work.activity.DetailsActivity;
import com.norlavo.work.model.NewsItem;
import com.norlavo.work.store.ImageOptionsFactory;
import com.yp.hens.activity.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListFragment extends Fragment implements AdapterView.OnItemClickListener {

	PullToRefreshListView listView;

	DisplayImageOptions options;

	/**
	 * Created in onCreate with this fragment as its owner.
	 */
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener;

	private String title;
	String channelId;

	/**
	 * addArticles sets this to 999 once a load returns no rows.
	 */
	int pageIndex;

	/**
	 * 数据列表
	 */
	List items;

	ArticleListAdapter adapter;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * 用于加载数据的异步处理
	 */
	Handler loadHandler = new PagingHandler(this);

	/**
	 * 将文章的JSON数据转换为NewsItem
	 * 
	 * @param json
	 * @return
	 * @throws JSONException 
	 */
	private NewsItem parseArticle(JSONObject json) throws JSONException {
		
		// Every article is marked as recommended, with an image, not a favorite, type 1 and
		// category 推荐, whatever the JSON holds.
		NewsItem bean = new NewsItem();
		String id = json.getString("infoid");
		bean.setId(id);
		bean.setTitleAd(false);
		bean.setRecommended(true);
		bean.setHasImage(true);
		bean.setFavorite(false);
		bean.setCategory("推荐");
		bean.setType(1);
		
		//imgpath
		String title, imagePath=null;
		// imgpath is optional. Without it the image path stays null and the image list holds a
		// single null entry.
		if (json.has("imgpath"))
		{
			imagePath = json.getString("imgpath");
		}
		bean.setImagePath(imagePath);
		bean.setContent(json.getString("content"));
		// The keys infoid, content, farticleurl and title are required, because getString throws
		// JSONException when a key is missing.
		bean.setUrl("" + json.getString("farticleurl"));

	   List<String> imageList = new ArrayList<String>();
	   title = json.getString("title");
	   bean.setTitle(title);
	   bean.setImagePath(imagePath);
	   imageList.add(imagePath);
		bean.setImageList(imageList);
		Date time = new Date();
		bean.setPublishTime(3L);
		bean.setFavorite(false);
		String f = json.getString("content");
		// The same content string fills both content and summary.
		bean.setSummary(f);
		return bean;
	}
	

	/**
	 * 添加数据
	 *
	 * @param items
	 * @throws JSONException 
	 */
	void addArticles(JSONArray items) throws JSONException {
		// An empty or null page marks the end with 999, and the refresh indicator must still be
		// stopped before returning.
		if (items == null || items.length() < 1) {
			pageIndex = 999;
			listView.onRefreshComplete();
			return;
		}

		// Rows are stored as raw JSONObject values, not NewsItem; conversion happens only when a
		// row is tapped.
		for (int i =0; i< items.length(); i++) {
			JSONObject obj = items.getJSONObject(i);
			this.items.add(obj);
		}

		adapter.notifyDataSetChanged();

		// Stops the pull-down or pull-up indicator once the new rows are shown.
		listView.onRefreshComplete();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		// Without arguments, the title and channel id default to empty strings.
		title = bundle!=null ? bundle.getString("text") : "";
		channelId = bundle!=null ? bundle.getString("id") : "";

		options = ImageOptionsFactory.createDisplayOptions();

		items = new ArrayList();

		// Message 2 is queued on the paging handler rather than handled inline, so loading starts
		// after onCreate returns.
		loadHandler.obtainMessage(2).sendToTarget();
        listener = new ArticleImageLoadListener(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.from(getActivity()).inflate(R.layout.fragment_news_list,
					null);

		// PullToRefreshListView
		listView = (PullToRefreshListView) view
				.findViewById(R.id.newsList);

		// BOTH enables pull-down and pull-up; RefreshListener receives both gestures.
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		// Set a listener to be invoked when the list should be refreshed.
		// init adapter
		adapter = new ArticleListAdapter(this, getActivity());

		listView.setOnRefreshListener(new RefreshListener(this));

		listView.setOnItemClickListener(this);

		listView.setAdapter(adapter);

		return view;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), DetailsActivity.class);
		NewsItem newsBean = null;

		try {
			// The item comes from the view's own adapter, so position is passed to getItem
			// unchanged.
			newsBean = parseArticle((JSONObject) parent.getAdapter()
					.getItem(position));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		intent.putExtra("news", newsBean);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}

}
