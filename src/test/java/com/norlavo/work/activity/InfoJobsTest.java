/*
 * Drives the news, channel-manager, article, information, jokes, forum and web-viewer screens
 * against a stub server whose address is put into hens.server before each test. reply reads server
 * data directly through FavoriteService by turning a handler callback into a JSON data array.
 * waitFor awaits the screens by alternating real sleeps with main-looper time, so both background
 * requests and posted UI work move forward. rows, pull, topRow and contrast drive and measure
 * PullToRefreshListView lists and labels, and host places tab fragments in a plain
 * FragmentActivity. The channel tests first save a known channel list, so every screen starts from
 * the same state.
 */
package com.norlavo.work.activity;

import static com.norlavo.work.activity.AccountJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshListView;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.FavoriteService;
import com.norlavo.base.database.InformationDao;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.base.view.DragGrid;
import com.norlavo.stub.server.AppServer;
import com.norlavo.work.fragment.ForumFragment;
import com.norlavo.work.fragment.NewsChannelFragment;
import com.norlavo.work.model.Channel;
import com.norlavo.work.model.Information;
import com.norlavo.work.model.NewsItem;
import com.norlavo.work.model.PersonInfo;
import com.umeng.socialize.controller.UMSocialService;
import com.yp.hens.activity.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class InfoJobsTest {

	/**
	 * Id of the channel the tests always save first at position 0 and page through.
	 */
	static final String RECOMMEND = "d5e06ed0fbb411e48e3f0090a2ccb2de";

	@Before
	public void server() {
		System.setProperty("hens.server", AppServer.start(0));
	}

	/**
	 * Polls up to 100 times, giving a condition about 10 s. Each round sleeps 100 ms of real time
	 * for background threads, then runs 100 ms of main-looper time for posted callbacks. The final
	 * call asserts, so a timeout fails as an assertion, while an exception thrown by the condition
	 * propagates at once.
	 */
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

	/**
	 * The handler runs on the main looper, so its message only arrives while waitFor idles that
	 * looper. Code 200 stores the reply object; any other code stores the code as a string, and
	 * the JSONObject cast below then fails. The reply is read as {"JSON": {"data": [...]}}.
	 */
	static JSONArray reply(Call call) throws Exception {
		// A one-slot array lets the anonymous handler hand its result out to this method.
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

	/**
	 * Counts data rows: the wrapped adapter holds two positions more than the rows, with position
	 * 1 being the first data row as the today test reads it; a list with no adapter yet counts 0.
	 */
	static int rows(View root, int id) {
		ListAdapter adapter = ((PullToRefreshListView) root.findViewById(id)).getRefreshableView().getAdapter();
		return adapter == null ? 0 : adapter.getCount() - 2;
	}

	/** A tab fragment shown in an activity, as IndexActivity shows it. */
	static FragmentActivity host(Fragment fragment) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The commit is not executed at once, so the fragment's views exist only after the looper
		// runs; callers wait for them.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		return activity;
	}

	/** Drags the list from one height to another and lets go: a pull-up from 600 to 300, a pull-down the other way. */
	public static void pull(PullToRefreshListView list, int from, int to) {
		View v = list.getRefreshableView();
		// Down, move and up, 50 ms apart at x 100 on one time base, make a single quick drag; its
		// direction comes only from from and to.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, to, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, to, 0));
	}

	/** Lays the screen out at 360x640 dp under a 24 dp status bar; the view shows whole as its top row, just below that bar. */
	static void topRow(View v) {
		View decor = v.getRootView();
		float d = v.getResources().getDisplayMetrics().density;
		// At density 2 the bar is 48 px and the screen 720 x 1280 px, and the final assertion
		// needs the view's top in the window to be exactly 48.
		int bar = (int) (24 * d);
		// The insets are dispatched first so that measure and layout already see the bar.
		decor.dispatchApplyWindowInsets(new WindowInsets.Builder()
				.setInsets(WindowInsets.Type.statusBars(), Insets.of(0, bar, 0, 0)).build());
		decor.measure(View.MeasureSpec.makeMeasureSpec((int) (360 * d), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec((int) (640 * d), View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
		int[] at = new int[2];
		v.getLocationInWindow(at);
		assertTrue(v.isShown() && v.getHeight() > 0);
		assertEquals(bar, at[1]);
	}

	/** The contrast ratio of a label's text on its background colour (WCAG). */
	static double contrast(TextView label) {
		double a = luminance(label.getCurrentTextColor());
		// getCurrent resolves a state-list background to the drawable for the current state, which
		// must be a ColorDrawable here.
		double b = luminance(((ColorDrawable) label.getBackground().getCurrent()).getColor());
		// Divides the lighter luminance by the darker, each plus 0.05: black on white gives (1 +
		// 0.05) / (0 + 0.05) = 21, and equal colours give 1.
		return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
	}

	static double luminance(int color) {
		double[] weight = { 0.2126, 0.7152, 0.0722 };
		double l = 0;
		for (int i = 0; i < 3; i++) {
			// Shifts of 16, 8 and 0 pick red, green and blue, and alpha is ignored. Each channel
			// is linearised from sRGB; for example c = 0.5 gives ((0.5 + 0.055) / 1.055)^2.4 ≈
			// 0.214.
			double c = (color >> (16 - 8 * i) & 0xff) / 255.0;
			l += weight[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
		}
		return l;
	}

	/** J42: the news tab shows the user's channels as tabs and pages through a channel's articles. */
	@Test
	public void newsTabShowsChannelsAndPagesArticles() throws Exception {
		// Saves two channels so the tab strip starts with exactly two tabs.
		reply(h -> FavoriteService.saveChannels(h, new ArrayList<Channel>(Arrays.asList(
				new Channel(RECOMMEND, "推荐", 0, 1), new Channel("ch01", "养生", 1, 1)))));
		NewsChannelFragment news = new NewsChannelFragment();
		FragmentActivity activity = host(news);
		waitFor(() -> activity.findViewById(R.id.mRadioGroup_content) != null
				&& ((ViewGroup) activity.findViewById(R.id.mRadioGroup_content)).getChildCount() == 2);
		ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.mRadioGroup_content);
		assertEquals("养生", ((TextView) tabs.getChildAt(1)).getText().toString());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.mViewPager);
		// The sizes of the first two server pages give the row counts the list should show before
		// and after one pull-up.
		int first = reply(h -> FavoriteService.loadChannel(RECOMMEND, 1, h)).length();
		int all = first + reply(h -> FavoriteService.loadChannel(RECOMMEND, 2, h)).length();
		waitFor(() -> pager.getChildCount() > 0 && rows(pager.getChildAt(0), R.id.newsList) == first);
		// Pulling from 600 to 300 is a pull-up, which loads the next page and appends it.
		pull((PullToRefreshListView) pager.getChildAt(0).findViewById(R.id.newsList), 600, 300);
		waitFor(() -> rows(pager.getChildAt(0), R.id.newsList) == all);
		// a pull-down starts the channel again from its first page; an old row tapped before that page comes is gone
		PullToRefreshListView list = (PullToRefreshListView) pager.getChildAt(0).findViewById(R.id.newsList);
		View row = list.getRefreshableView().getChildAt(3);
		pull(list, 300, 600);
		shadowOf(Looper.getMainLooper()).idle();
		tap(row);
		waitFor(() -> rows(pager.getChildAt(0), R.id.newsList) == first);
		tap(tabs.getChildAt(1));
		assertEquals(1, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(1).isSelected());
		// The selected tab's text must reach a 4.5:1 contrast ratio against its background.
		assertTrue(contrast((TextView) tabs.getChildAt(1)) >= 4.5);
		// with more tabs than the strip holds a drag scrolls it and shows a shade; with two tabs again no shade shows
		reply(h -> FavoriteService.saveChannels(h, new ArrayList<Channel>(Arrays.asList(new Channel(RECOMMEND, "推荐", 0, 1),
				new Channel("ch01", "养生", 1, 1), new Channel("ch02", "育儿", 2, 1), new Channel("ch03", "饮食", 3, 1),
				new Channel("ch04", "运动", 4, 1), new Channel("ch05", "心理", 5, 1)))));
		news.refreshChannels();
		// Waits until all six tabs are laid out, wider together than six times the first tab.
		waitFor(() -> tabs.getChildCount() == 6 && tabs.getWidth() > tabs.getChildAt(0).getWidth() * 6);
		View strip = activity.findViewById(R.id.mColumnHorizontalScrollView);
		int[] drag = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < drag.length; i++)
			strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, drag[i], 300 - 100 * i, 20, 0));
		assertTrue(strip.getScrollX() > 0 && activity.findViewById(R.id.shade_left).getVisibility() == View.VISIBLE);
		// after the channel manager's result the tabs and their pages follow the saved channels
		reply(h -> FavoriteService.saveChannels(h, new ArrayList<Channel>(Arrays.asList(
				new Channel(RECOMMEND, "推荐", 0, 1), new Channel("ch04", "运动", 1, 1)))));
		// The first page size of the new channel is what its rebuilt page should list.
		int sport = reply(h -> FavoriteService.loadChannel("ch04", 1, h)).length();
		news.refreshChannels();
		waitFor(() -> "运动".equals(((TextView) tabs.getChildAt(1)).getText().toString()));
		waitFor(() -> {
			Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":1");
			return page != null && page.getView() != null && rows(page.getView(), R.id.newsList) == sport;
		});
		// With two tabs again, nothing lies past the right edge, so the right shade stays gone.
		assertEquals(View.GONE, activity.findViewById(R.id.shade_right).getVisibility());
	}

	/** J43: the manager adds a channel, a drag moves it before another, and back saves them and returns 10. */
	@Test
	public void channelManagerAddsReordersAndSaves() throws Exception {
		reply(h -> FavoriteService.saveChannels(h, new ArrayList<Channel>(Arrays.asList(
				new Channel(RECOMMEND, "推荐", 0, 1), new Channel("ch01", "养生", 1, 1)))));
		ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class).setup().get();
		waitFor(() -> activity.selectedAdapter != null && activity.otherAdapter != null
				&& activity.otherGridView.getChildCount() > 0);
		// The first channel not yet chosen is the one added; the saved order must show its name at
		// position 1.
		String added = activity.otherAdapter.getChannel(0).getName();
		int others = activity.otherAdapter.getCount();
		activity.otherGridView.performItemClick(activity.otherGridView.getChildAt(0), 0, 0);
		waitFor(() -> activity.otherAdapter.getCount() == others - 1 && !activity.animating
				&& activity.userGridView.getChildCount() == 3);
		DragGrid grid = activity.userGridView;
		View from = grid.getChildAt(2), to = grid.getChildAt(1);
		long t = SystemClock.uptimeMillis();
		// A drag starts with a down seen by onInterceptTouchEvent and then a long click on
		// position 2, which returns true when the drag begins.
		grid.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.getLeft() + 5, from.getTop() + 5, 0));
		assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, from, 2, 2));
		grid.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to.getLeft() + 5, to.getTop() + 5, 0));
		// Moving over position 1 reorders the adapter during the drag, before the finger lifts.
		waitFor(() -> added.equals(activity.selectedAdapter.getChannel(1).getName()));
		grid.onTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, to.getLeft() + 5, to.getTop() + 5, 0));
		activity.onBackPressed();
		waitFor(() -> activity.isFinishing());
		// Back saves and finishes with result 10; the server list then reads 推荐, the added
		// channel, 养生.
		assertEquals(10, shadowOf(activity).getResultCode());
		JSONArray mine = reply(h -> FavoriteService.loadMyChannels(h));
		assertEquals(added, mine.getJSONObject(1).getString("name"));
		assertEquals("养生", mine.getJSONObject(2).getString("name"));
	}

	/** The first channel neither moves nor leaves, a cancelled drag leaves no picture behind, and fewer than two channels are not saved. */
	@Test
	public void channelManagerKeepsFirstChannelAndNeedsTwo() throws Exception {
		reply(h -> FavoriteService.saveChannels(h, new ArrayList<Channel>(Arrays.asList(
				new Channel(RECOMMEND, "推荐", 0, 1), new Channel("ch01", "养生", 1, 1)))));
		ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class).setup().get();
		DragGrid grid = activity.userGridView;
		waitFor(() -> activity.selectedAdapter != null && activity.otherAdapter != null && grid.getChildCount() == 2);
		long t = SystemClock.uptimeMillis();
		grid.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// A long click on position 0 returns false: the first channel cannot be dragged.
		assertFalse(grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0));
		// a drag that the system cancels takes its floating picture of the channel off the screen
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
		int shown = windows.getViews().size();
		grid.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, grid.getChildAt(1).getLeft() + 5, 5, 0));
		assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 1));
		// During a drag, one extra window view holds the floating picture; the cancel must remove
		// it again.
		assertEquals(shown + 1, windows.getViews().size());
		grid.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 5, 5, 0));
		assertEquals(shown, windows.getViews().size());
		// Clicking position 0 leaves the first channel in place, while clicking position 1 moves
		// the other channel out, so one chosen channel remains.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		waitFor(() -> grid.getChildCount() == 1 && !activity.animating);
		assertEquals("推荐", activity.selectedAdapter.getChannel(0).getName());
		activity.onBackPressed();
		// With only one channel, back refuses: a toast shows and the activity stays open.
		assertEquals("请选择至少一个栏目", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	/** With the server unreachable the news tab says so. */
	@Test
	public void newsTabReportsUnreachableServer() throws Exception {
		String root = System.getProperty("hens.server");
		// Port 1 on the loopback address refuses connections; the old address is restored in
		// finally even if the wait fails.
		System.setProperty("hens.server", "http://127.0.0.1:1/");
		try {
			host(new NewsChannelFragment());
			waitFor(() -> "服务器连接失败！".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("hens.server", root);
		}
	}

	/** J44: an article page loads, is favourited (then listed in the favourites), shared, read aloud and unfavourited. */
	@Test
	public void articleIsFavouritedSharedAndReadAloud() throws Exception {
		// The article comes from the first row of the channel's first page, and its content fills
		// both content and summary.
		JSONObject article = reply(h -> FavoriteService.loadChannel(RECOMMEND, 1, h)).getJSONObject(0);
		NewsItem news = new NewsItem();
		news.setId(article.getString("infoid"));
		news.setTitle(article.getString("title"));
		news.setContent(article.getString("content"));
		news.setSummary(article.getString("content"));
		news.setUrl(article.getString("farticleurl"));
		DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class,
				new Intent().putExtra("news", news)).setup().get();
		waitFor(() -> news.getUrl().equals(shadowOf(activity.webView).getLastLoadedUrl()));
		// The favour button's row must sit whole just below the status bar before tap touches it.
		topRow((View) activity.favorView.getParent());
		tap(activity.favorView);
		waitFor(() -> activity.favorView.isSelected());
		// The first favourite on page 1 must be this article.
		assertEquals(news.getId(), reply(h -> FavoriteService.loadFavorites(1, h)).getJSONObject(0).getString("infoid"));

		((DetailsImageInterface) shadowOf(activity.webView).getJavascriptInterface("imagelistner")).openImage("a.png,b.png");
		assertEquals(ImageShowActivity.class.getName(),
				shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());

		activity.shareView.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The last text recorded by UMSocialService must carry both the title and the URL.
		String shared = UMSocialService.getShared().get(UMSocialService.getShared().size() - 1);
		assertTrue(shared, shared.contains(news.getTitle()) && shared.contains(news.getUrl()));

		activity.speakButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Speech reads the title and the content joined by one space.
		assertEquals(news.getTitle() + " " + news.getContent(), activity.speechSynthesizer.getLastText());

		activity.favorView.performClick();
		waitFor(() -> !activity.favorView.isSelected());
		JSONArray favs = reply(h -> FavoriteService.loadFavorites(1, h));
		// Once unfavoured, the article must no longer be first in the list, or the list must be
		// empty.
		assertFalse(favs.length() > 0 && news.getId().equals(favs.getJSONObject(0).getString("infoid")));
	}

	/** An article at an https address loads as a page; before Android 4.2 its scripts get no native object. */
	@Test
	public void secureArticleLoadsAndOldPlatformsKeepScriptsOut() throws Exception {
		// SDK_INT 16 is below Android 4.2 (API 17), so neither viewer below may add the
		// imagelistner interface.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 16);
		NewsItem news = new NewsItem();
		news.setUrl("https://127.0.0.1:1/article.html");
		DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class,
				new Intent().putExtra("news", news)).setup().get();
		waitFor(() -> news.getUrl().equals(shadowOf(activity.webView).getLastLoadedUrl()));
		assertNull(shadowOf(activity.webView).getJavascriptInterface("imagelistner"));
		TribeUrlDetailActivity tribe = Robolectric.buildActivity(TribeUrlDetailActivity.class,
				new Intent().putExtra("url", news.getUrl())).setup().get();
		assertNull(shadowOf(tribe.webView).getJavascriptInterface("imagelistner"));
	}

	/** J45: the home page's info area opens its item's category; a pull-up asks for the next rows, and a row opens its article. */
	@Test
	public void infoBrowsePagesAndOpensArticle() throws Exception {
		new PersonHelper().addPerson(RuntimeEnvironment.getApplication(), new PersonInfo(1, "dev", "宝宝",
				new SimpleDateFormat("yyyy-MM-dd").format(new Date()), true, "3", "新生儿", "", R.drawable.person_head,
				"", "", new Date(), ""));
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		View more = ((View) index.homeFragment.itemViews.get(0)).findViewById(R.id.infoMore);
		waitFor(() -> more.hasOnClickListeners());
		// a finger on the area itself: it may lie below the fold of the page
		PersonsJobsTest.tap(more);
		Intent next = shadowOf(index).getNextStartedActivity();
		assertEquals(InforBrowseActivity.class.getName(), next.getComponent().getClassName());
		// The intent is written to a parcel and read back, so the browse screen gets only extras
		// that survive parcelling.
		Parcel parcel = Parcel.obtain();
		next.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		InforBrowseActivity activity = Robolectric.buildActivity(InforBrowseActivity.class,
				Intent.CREATOR.createFromParcel(parcel)).setup().get();
		assertEquals("育儿", ((TextView) activity.findViewById(R.id.fkeywordnm)).getText().toString());
		View root = activity.getWindow().getDecorView();
		// The first page holds 10 rows; one pull-up adds 2 more, and its request asks category 5
		// starting at row 10.
		waitFor(() -> rows(root, R.id.infolistview) == 10);
		pull(activity.listView, 600, 300);
		waitFor(() -> rows(root, R.id.infolistview) == 12);
		assertTrue(activity.requestUrl, activity.requestUrl.endsWith("knwlcatid=5&rownum=10"));
		for (int i = 0; i < 12; i++) {
			assertEquals("5", ((Information) activity.adapter.getItem(i)).getCategoryId());
		}
		// Position 1 is the first data row, so the article opened is adapter item 0.
		activity.listView.getRefreshableView().performItemClick(null, 1, 0);
		NewsItem news = (NewsItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("news");
		// The article URL is built from SERVER_URL and the item's id.
		assertEquals(ApiUrls.SERVER_URL + "app/article.action?infoid=" + news.getId(), news.getUrl());
		assertEquals(((Information) activity.adapter.getItem(0)).getTitle(), news.getTitle());
	}

	/** J46: today's stored information of a person lists. */
	@Test
	public void todayInfoListsThePersonsItems() throws Exception {
		Information item = new Information();
		item.setId("t1");
		item.setPersonId("info-p1");
		item.setTitle("今日提示");
		item.setContent("多喝水");
		new InformationDao().insert(RuntimeEnvironment.getApplication(), item);
		InforTodayActivity activity = Robolectric.buildActivity(InforTodayActivity.class,
				new Intent().putExtra("personid", "info-p1")).setup().get();
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.infolistview)).getRefreshableView();
		// One stored item for person info-p1, counted after subtracting the two extra positions,
		// as rows does.
		assertEquals(1, list.getAdapter().getCount() - 2);
		assertEquals("今日提示", ((Information) list.getAdapter().getItem(1)).getTitle());
	}

	/** J47: jokes load ten at a time and a pull-up appends the next page. */
	@Test
	public void jokesPageOnPull() throws Exception {
		JokeBrowseActivity activity = Robolectric.buildActivity(JokeBrowseActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		waitFor(() -> rows(root, R.id.infolistview) == 10);
		pull(activity.listView, 600, 300);
		waitFor(() -> rows(root, R.id.infolistview) > 10);
		// After one pull-up, rowNum reads 20.
		assertEquals(20, activity.rowNum);
	}

	/** J48: the forum lists its categories, then a category's items; entering one opens its page or the reminders and counts the visit. */
	@Test
	public void forumListsTribesAndEntersItem() throws Exception {
		FragmentActivity activity = host(new ForumFragment());
		waitFor(() -> activity.findViewById(R.id.tribeListFragment) != null
				&& ((ListView) activity.findViewById(R.id.tribeListFragment).findViewById(android.R.id.list)).getCount() == 3);
		ListView tribes = (ListView) activity.findViewById(R.id.tribeListFragment).findViewById(android.R.id.list);
		tribes.performItemClick(tribes.getChildAt(1), 1, 1);
		ListView[] items = new ListView[1];
		// The item list lies somewhere among the fragment's views, so it is searched for by
		// adapter type; the one-slot array carries it out of the lambda.
		waitFor(() -> (items[0] = itemList(activity.getWindow().getDecorView())) != null);
		assertEquals(null, activity.findViewById(R.id.lay_my_sick));
		JSONObject item = null;
		int count = 0;
		for (int k = 0; k < items[0].getCount(); k++) {
			item = (JSONObject) items[0].getAdapter().getItem(k);
			count = item.getInt("fClickCnt");
			// Each enter click raises fClickCnt by one in the adapter's own JSONObject. Items of
			// type url open TribeUrlDetailActivity with fParams as the url; the others open
			// ClockActivity with no url.
			items[0].getAdapter().getView(k, null, items[0]).findViewById(R.id.enterBtn).performClick();
			Intent next = shadowOf(activity).getNextStartedActivity();
			boolean url = "url".equals(item.getString("fType"));
			assertEquals((url ? TribeUrlDetailActivity.class : ClockActivity.class).getName(), next.getComponent().getClassName());
			assertEquals(url ? item.getString("fParams") : null, next.getStringExtra("url"));
			assertEquals(count + 1, item.getInt("fClickCnt"));
		}
		// The last item's count plus its one visit must also reach the server; the server data is
		// fetched again on every poll and matched by tribe id within the item's category.
		int counted = count + 1;
		String id = item.getString("fTribeId"), cata = item.getString("fCataId");
		waitFor(() -> {
			JSONArray data = reply(h -> FavoriteService.fetchForumData(cata, h));
			for (int i = 0; i < data.length(); i++) {
				if (id.equals(data.getJSONObject(i).getString("fTribeId"))) {
					return data.getJSONObject(i).getInt("fClickCnt") == counted;
				}
			}
			return false;
		});
	}

	static ListView itemList(View v) {
		// Depth-first search for the first non-empty ListView whose adapter class is named
		// TribeItemAdapter; returns null when no view matches.
		if (v instanceof ListView && ((ListView) v).getAdapter() != null && ((ListView) v).getCount() > 0
				&& ((ListView) v).getAdapter().getClass().getSimpleName().equals("TribeItemAdapter")) {
			return (ListView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView found = itemList(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** J49: the web viewers load their pages: tribe url, survey (with its script object), organisation entry, web site. */
	@Test
	public void webViewersLoadTheirPages() throws Exception {
		String url = ApiUrls.root() + "manage/webapp/bmi.jsp";
		TribeUrlDetailActivity tribe = Robolectric.buildActivity(TribeUrlDetailActivity.class,
				new Intent().putExtra("url", url).putExtra("toptitle", "BMI计算")).setup().get();
		// The tribe viewer loads the given URL, shows toptitle as its title, and must lay that
		// title out as the top row.
		waitFor(() -> url.equals(shadowOf(tribe.webView).getLastLoadedUrl()));
		assertEquals("BMI计算", ((TextView) tribe.findViewById(R.id.title)).getText().toString());
		topRow(tribe.findViewById(R.id.title));

		WebView survey = (WebView) Robolectric.buildActivity(QuestionSurveyActivity.class).setup().get().findViewById(R.id.wv_question);
		assertEquals(ApiUrls.SURVEY_URL, shadowOf(survey).getLastLoadedUrl());
		// The survey page must get a SurveyPresenter as its javascriptQuestion interface.
		assertTrue(shadowOf(survey).getJavascriptInterface("javascriptQuestion") instanceof SurveyPresenter);

		WebView org = (WebView) Robolectric.buildActivity(OrgEnterActivity.class,
				new Intent().putExtra("citycode", "101280101")).setup().get().findViewById(R.id.wv_org);
		// The organisation URL is orgBaseUrl with the city code and pagetype=1.
		assertEquals(ApiUrls.orgBaseUrl + "addrcitycd=101280101&pagetype=1", shadowOf(org).getLastLoadedUrl());

		WebView site = (WebView) Robolectric.buildActivity(WebSiteActivity.class,
				new Intent().putExtra("url", url)).setup().get().findViewById(R.id.wv_website);
		assertEquals(url, shadowOf(site).getLastLoadedUrl());
	}
}
