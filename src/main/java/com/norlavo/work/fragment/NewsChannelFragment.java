/*
 * Hosts the news section: a horizontal strip of channel tabs above a ViewPager holding one
 * ArticleListFragment per channel. onCreateView measures the screen and asks for the user's
 * channels through checkChannels. ChannelCheckHandler then either refreshes or opens the channel
 * manager, and ChannelLoadHandler fills the static channels list, builds the tabs and calls
 * buildPages. Tab clicks and page swipes both end in the pager position and selectTab, which
 * relies on tabs and pages sharing the same index.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlavo.app.AppApplication;
import com.norlavo.base.adapter.FragmentTabAdapter;
import com.norlavo.base.database.FavoriteService;
import com.norlavo.base.database.ReplyParser;
import com.norlavo.base.database.ScreenUtils;
import com.norlavo.base.view.ColumnHorizontalScrollView;
import com.norlavo.work.activity.ChannelActivity;
import com.norlavo.work.model.Channel;
import com.yp.hens.activity.R;

import java.util.ArrayList;
import java.util.List;

public class NewsChannelFragment extends Fragment {

	// 左阴影部分  
	public ImageView leftShade;
	
	// 右阴影部分  
	public ImageView rightShade;
	
	/**
	 * The views below are found in onCreateView and read directly by the handlers and listeners in
	 * this package.
	 */
	ColumnHorizontalScrollView columnScrollView;

	LinearLayout radioGroup;

	RelativeLayout columnLayout;

	LinearLayout moreColumnsLayout;

	ViewPager viewPager;

	int screenWidth = 0;
	
	/**
	 * Each tab is one seventh of the screen wide; for example, a 1080 px screen gives 154 px tabs.
	 */
	int itemWidth = 0;

	/**
	 * 选择的栏目
	 */
	int currentIndex = 0;

	/**
	 * Static, so every instance and ChannelLoadHandler share one channel list.
	 */
	static List channels = new ArrayList();

	private ImageView moreButton;

	private TextView searchText;

	private ReplyParser helper = new ReplyParser();

	/**
	 * Holds one ArticleListFragment per channel in channel order, matching the tab index.
	 */
	private ArrayList pages = new ArrayList();

	/**
	 * 当页面改变的时候
	 */
	private ViewPager.OnPageChangeListener pageListener = new ChannelPageChangeListener(this);

	/**
	 * 选择一个选项卡
	 * 
	 * @param index
	 */
	final void selectTab(int index) {
		Fragment fragment = (Fragment) pages.get(index);
		// For the channel with this fixed id, the page is made user-visible only when the user is
		// logged in; other pages are left unchanged.
		if ("fe6dfd7dfbbe11e48e3f0090a2ccb2de".equals((String) fragment.getArguments().get("id"))) {
			AppApplication app = (AppApplication) getActivity().getApplication();
			if (app.isLoggedIn()) {
				fragment.setUserVisibleHint(true);
			}
		}

		this.currentIndex = index;

		for (int i = 0; i < this.radioGroup.getChildCount(); i++) {
			// 每次切换一个tab的时候，
			// 把对应的tab移动到同一个位置
			View view = this.radioGroup.getChildAt(index);
			int width = view.getMeasuredWidth();
			int left = view.getLeft();
			// Centres the tab on screen: a tab with left 600 and width 154 on a 1080 px screen
			// gives dx = 600 + 77 - 540 = 137.
			int dx = left + width / 2 - this.screenWidth / 2;
			this.columnScrollView.smoothScrollTo(dx, 0);
		}

		// Deselects every tab except the one at index.
		for (int i = 0; i < this.radioGroup.getChildCount(); i++) {
			View v = radioGroup.getChildAt(i);
			v.setSelected(i == index);
		}
	}

	private void loadChannels() {
		// The reply goes to ChannelLoadHandler, which rebuilds the tabs and pages.
		FavoriteService.loadMyChannels(new ChannelLoadHandler(this));
	}

	final void openChannelManager() {
		Intent intent = new Intent(this.getActivity(), ChannelActivity.class);
		// Started from the activity with request code 1, so the result reaches the activity; this
		// fragment's onActivityResult override only calls super.
		this.getActivity().startActivityForResult(intent, 1);
		this.getActivity().overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}

	private void checkChannels() {
		// Uses the same service call as loadChannels, but ChannelCheckHandler only decides between
		// refreshing and opening the manager.
		FavoriteService.loadMyChannels(new ChannelCheckHandler(this));
	}

	final void buildPages() {
		// The pager finds its fragments by position, so the old pages are removed first, or a
		// position would show the channel it had before.
		FragmentManager manager = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		for (Object page : pages) {
			transaction.remove((Fragment) page);
		}
		// commitAllowingStateLoss lets the removal go through even after state is saved, and
		// executePendingTransactions applies it at once, before the new pages are created.
		transaction.commitAllowingStateLoss();
		manager.executePendingTransactions();
		pages.clear();
		int size = channels.size();
		for (int i = 0; i < size; i++) {
			Bundle bundle = new Bundle();
			// ArticleListFragment reads these "text" and "id" keys in onCreate.
			bundle.putString("text",((Channel) channels.get(i)).getName());
			bundle.putString("id", ((Channel) channels.get(i)).getId());
			// 添加项到子页面中
			ArticleListFragment fragment = new ArticleListFragment();
			fragment.setArguments(bundle);
			this.pages.add(fragment);
		}

		FragmentTabAdapter adapter = new FragmentTabAdapter(manager, this.pages);
		this.viewPager.setAdapter(adapter);
		// Attaching the listener on each rebuild keeps swipes calling selectTab.
		viewPager.setOnPageChangeListener(this.pageListener);
	}

	public void refreshChannels() {
		// loadChannels hands its reply to ChannelLoadHandler, which calls buildPages again when it
		// handles the reply; this call builds from the channels held now.
		loadChannels();
		buildPages();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news, container, false);

		
		this.columnScrollView = ((ColumnHorizontalScrollView) view
				.findViewById(R.id.mColumnHorizontalScrollView));
		this.radioGroup = ((LinearLayout) view
				.findViewById(R.id.mRadioGroup_content));
		this.leftShade = ((ImageView) view
				.findViewById(R.id.shade_left));
		this.rightShade = ((ImageView) view
				.findViewById(R.id.shade_right));
		this.moreColumnsLayout = ((LinearLayout) view
				.findViewById(R.id.ll_more_columns));
		this.columnLayout = ((RelativeLayout) view
				.findViewById(R.id.rl_column));
		this.viewPager = ((ViewPager) view.findViewById(R.id.mViewPager));

		this.searchText = (TextView) view.findViewById(R.id.top_search_text);
		this.searchText.setPaintFlags(this.searchText.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);

		this.moreButton = (ImageView) view.findViewById(R.id.button_more_columns);

		this.screenWidth = ScreenUtils.getScreenWidth(getActivity());
		this.itemWidth = this.screenWidth / 7;

		// Forces the pager to the full screen width.
		ViewGroup.LayoutParams params = this.viewPager.getLayoutParams();
		params.width = this.screenWidth;
		this.viewPager.setLayoutParams(params);

		this.moreButton.setOnClickListener(new ChannelMoreClickListener(this));
		// Tabs and pages appear only when the reply to this check is handled.
		checkChannels();
		
		return view;
	}
	
}
