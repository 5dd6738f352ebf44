/*
 * Lets the user move channels between a selected grid and an available grid, and saves the
 * selected list when leaving. Both lists are loaded through FavoriteService handlers at creation.
 * A tap on either grid snapshots the tapped cell and adds its channel, hidden, to the other
 * adapter. After a short delay a runnable flies the snapshot across. animateMove draws the moving
 * copy on a full-window layer added to the decor view. Back saves through a handler when the
 * selected adapter reports changes; otherwise it finishes with result code 10.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavo.base.adapter.ChannelGridAdapter;
import com.norlavo.base.adapter.ChannelListAdapter;
import com.norlavo.base.database.FavoriteService;
import com.norlavo.base.view.DragGrid;
import com.norlavo.base.view.OtherGridView;
import com.norlavo.work.model.Channel;
import com.yp.hens.activity.R;

import java.util.ArrayList;

public class ChannelActivity extends Activity implements AdapterView.OnItemClickListener {
	public static String TAG = "ChannelActivity";
	DragGrid userGridView;
	OtherGridView otherGridView;
	ArrayList otherChannels = new ArrayList();
	/**
	 * selectedChannels is the list that onBackPressed counts and passes to saveChannels.
	 */
	ArrayList selectedChannels = new ArrayList();
	ChannelListAdapter otherAdapter;
	ChannelGridAdapter selectedAdapter;
	/**
	 * While true, onItemClick ignores every tap, so a second move cannot start on top of one in
	 * progress.
	 */
	boolean animating = false;

	/**
	 * Attaches the view to the overlay and pins it at window coordinates through LinearLayout
	 * margins. Because the overlay fills the window, margins of x and y put the copy where the
	 * cell sat on screen.
	 */
	private View addViewAt(ViewGroup parent, View view,
			int[] location) {
		int x = location[0];
		int y = location[1];
		parent.addView(view);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = x;
		layoutParams.topMargin = y;
		view.setLayoutParams(layoutParams);
		return view;
	}

	/**
	 * The drawing cache is copied into a new Bitmap before the cache is turned off, because
	 * disabling it drops the cached bitmap. Destroying the cache first forces a fresh render of
	 * the cell's current state.
	 */
	private ImageView createDragImage(View view) {
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(bitmap);
		return imageView;
	}

	/**
	 * Both lists load asynchronously through handlers. onBackPressed checks selectedAdapter for null
	 * because a back press can come before loading ends.
	 */
	private void bindListeners() {
		FavoriteService.loadMyChannels(new SelectedChannelsHandler(this));
		FavoriteService.loadChannelList(new OtherChannelsHandler(this));
		this.otherGridView.setOnItemClickListener(this);
		this.userGridView.setOnItemClickListener(this);
	}

	final void animateMove(View moveView, int[] startLocation,
			int[] endLocation, Channel channel, GridView targetGrid) {
	    int[] location = new int[2];
		moveView.getLocationInWindow(location);
		ViewGroup overlay = createOverlayLayer();
		View animatedView = addViewAt(overlay, moveView,
				location);
		// TranslateAnimation takes its arguments as fromX, toX, fromY, toY, applied as offsets
		// from the position where addViewAt placed the copy.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				startLocation[0], endLocation[0], startLocation[1],
				endLocation[1]);
		translateAnimation.setDuration(300L);
		AnimationSet animationSet = new AnimationSet(true);
		// With fillAfter false, the copy does not stay at the end offset once the 300 ms
		// translation ends.
		animationSet.setFillAfter(false);
		animationSet.addAnimation(translateAnimation);
		animatedView.startAnimation(animationSet);
		animationSet
				.setAnimationListener(new ChannelAnimationListener(this,
						overlay, animatedView, targetGrid));
	}

	private void findViews() {
		this.userGridView = ((DragGrid) findViewById(R.id.userGridView));
		this.otherGridView = ((OtherGridView) findViewById(R.id.otherGridView));
	}

	/**
	 * A full-size layer on the decor view sits above the activity's content, so the copy can cross
	 * from one grid to the other without being clipped by either.
	 */
	private ViewGroup createOverlayLayer() {
		ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
		LinearLayout layer = new LinearLayout(this);
		layer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		decorView.addView(layer);
		return layer;
	}

	final void finishWithResult() {
		Intent intent = new Intent();
		// When this activity runs inside a parent activity, result code 10 is set on the parent;
		// otherwise it is set on this activity.
		if (getParent() == null)
			setResult(10, intent);
		else
			getParent().setResult(10, intent);
		finish();
		Log.d(TAG, "数据发生改变");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	public void doBack(View view) {
		onBackPressed();
	}

	public void onBackPressed() {
		// An unchanged selection, or one whose adapter has not loaded yet, finishes at once.
		if ((this.selectedAdapter != null) && (this.selectedAdapter.isChanged())) {
			// With fewer than two selected channels, saving is refused with a toast and the screen
			// stays open.
			if (this.selectedChannels.size() < 2) {
				Toast.makeText(this, "请选择至少一个栏目", Toast.LENGTH_LONG).show();
				return;
			}
			// The save is asynchronous, and this path returns without calling finishWithResult
			// itself.
			FavoriteService.saveChannels(new ChannelSaveHandler(this),
					this.selectedChannels);
			return;
		}
		finishWithResult();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channel);
		findViews();
		bindListeners();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		if (!this.animating) {
			switch (parent.getId()) {
			case R.id.userGridView:
				// Position 0 of the selected grid is never moved out.
				if (position != 0) {
					ImageView dragImage = createDragImage(view);
					if (dragImage != null) {
						TextView textItem = (TextView) view
								.findViewById(R.id.text_item);
						int[] startLocation = new int[2];
						textItem.getLocationInWindow(startLocation);
						Channel channel = ((ChannelGridAdapter) parent
								.getAdapter()).getChannel(position);
						// The channel is added to the other grid hidden, so a cell exists for it
						// while the copy is in flight. The 50 ms delay gives the grid a chance to
						// lay out the new item before the runnable starts the flight.
						this.otherAdapter.setVisible(false);
						this.otherAdapter.addItem(channel);
						new Handler().postDelayed(new ChannelFlyToOtherRunnable(this,
								dragImage, startLocation, channel,
								position), 50L);
					}
				}
				break;
			case R.id.otherGridView:
				// This is the same sequence in the other direction, with no fixed position: the
				// channel joins the selected adapter hidden before the delayed flight.
				ImageView dragImage = createDragImage(view);
				if (dragImage != null) {
					TextView textItem = (TextView) view
							.findViewById(R.id.text_item);
					int[] startLocation = new int[2];
					textItem.getLocationInWindow(startLocation);
					Channel channel = ((ChannelListAdapter) parent
							.getAdapter()).getChannel(position);
					this.selectedAdapter.setVisible(false);
					this.selectedAdapter.addItem(channel);
					new Handler().postDelayed(new ChannelFlyToSelectedRunnable(this,
							dragImage, startLocation, channel,
							position), 50L);
				}
				break;
			}
		}
	}
}
