package com.norlavo.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshListView;
import com.norlavo.base.database.FavoriteService;
import com.norlavo.stub.server.AppServer;
import com.norlavo.work.model.Channel;
import com.yp.hens.activity.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class InfoJobsTest {

	static final String RECOMMEND = "d5e06ed0fbb411e48e3f0090a2ccb2de";

	@Before
	public void server() {
		System.setProperty("hens.server", AppServer.start(0));
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(condition.call());
	}

	/** Calls FavoriteService through a handler and returns the reply's data array. */
	interface Call {
		void send(Handler handler);
	}

	static JSONArray reply(Call call) throws Exception {
		final Object[] obj = new Object[1];
		call.send(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				obj[0] = msg.what == 200 ? msg.obj : "" + msg.what;
			}
		});
		waitFor(() -> obj[0] != null);
		return ((JSONObject) obj[0]).getJSONObject("JSON").getJSONArray("data");
	}

	static int rows(View root, int id) {
		ListAdapter adapter = ((PullToRefreshListView) root.findViewById(id)).getRefreshableView().getAdapter();
		return adapter == null ? 0 : adapter.getCount() - 2;
	}

	/** Drags the list up from its end and lets go, as a pull-up. */
	static void pullUp(PullToRefreshListView list) {
		View v = list.getRefreshableView();
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
	}

	/** J42: the news tab shows the user's channels as tabs and pages through a channel's articles. */
	@Test
	public void newsTabShowsChannelsAndPagesArticles() throws Exception {
		reply(h -> FavoriteService.saveChannels(h, new ArrayList<Channel>(Arrays.asList(
				new Channel(RECOMMEND, "推荐", 0, 1), new Channel("ch01", "养生", 1, 1)))));
		IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		activity.onSelected(4);
		waitFor(() -> activity.findViewById(R.id.mRadioGroup_content) != null
				&& ((ViewGroup) activity.findViewById(R.id.mRadioGroup_content)).getChildCount() == 2);
		ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.mRadioGroup_content);
		assertEquals("养生", ((TextView) tabs.getChildAt(1)).getText().toString());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.mViewPager);
		waitFor(() -> pager.getChildCount() > 0 && rows(pager.getChildAt(0), R.id.newsList) == 10);
		pullUp((PullToRefreshListView) pager.getChildAt(0).findViewById(R.id.newsList));
		int all = reply(h -> FavoriteService.loadChannel(RECOMMEND, 2, h)).length() + 10;
		waitFor(() -> rows(pager.getChildAt(0), R.id.newsList) == all);
		tabs.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
	}
}
