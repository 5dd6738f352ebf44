/*
 * Drives the body-check, sickness-record and analysis screens for person "1" against a stub server
 * started before each test. Each screen is built with Robolectric.buildActivity from the intent
 * its caller started, so every navigation step is checked on a real intent. Results are read back
 * from the local database through BodyDao or SickTreatDao. Where data also reaches the server, its
 * query pages are polled with waitFor. The login, positive, get, layOut and waitFor helpers come
 * from the other job tests. addImage and MediaScanStandIn let the image picker run, in-process,
 * the activity that answers its camera or gallery request.
 */
package com.norlavo.work.activity;

import static com.norlavo.work.activity.AccountJobsTest.waitFor;
import static com.norlavo.work.activity.PersonsJobsTest.get;
import static com.norlavo.work.activity.PersonsJobsTest.layOut;
import static com.norlavo.work.activity.PersonsJobsTest.login;
import static com.norlavo.work.activity.PersonsJobsTest.positive;
import static com.norlavo.work.activity.PersonsJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.BodyDao;
import com.norlavo.base.database.HealthChart;
import com.norlavo.base.database.SickTreatDao;
import com.norlavo.base.database.UserSession;
import com.norlavo.stub.server.AppServer;
import com.norlavo.work.model.BodyRecord;
import com.norlavo.work.model.ExerciseRecord;
import com.yp.hens.activity.R;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BodyJobsTest {
	Context ctx;
	/**
	 * One BodyDao serves every query and insert below; each call passes ctx, so it reads the
	 * application's own database that the screens write to.
	 */
	BodyDao dao = new BodyDao();

	@Before
	public void server() {
		// Each test gets a fresh stub server, and the address it returns goes into hens.server;
		// the unreachable-server test swaps this same property to make requests fail.
		System.setProperty("hens.server", AppServer.start(0));
		ctx = RuntimeEnvironment.getApplication();
	}

	/**
	 * Every screen here is opened for person id "1", the same id the DAO queries below use; any
	 * other id would leave those queries empty.
	 */
	Intent forPerson(Class cls) {
		return new Intent(ctx, cls).putExtra("personid", "1");
	}

	@Test
	public void j23DataInputMenuOpensBodyAndSickScreensForThePerson() {
		HealthDataInputActivity menu = Robolectric.buildActivity(HealthDataInputActivity.class,
				forPerson(HealthDataInputActivity.class)).setup().get();
		// ids and targets pair by index, so a new menu entry needs both arrays extended in the
		// same order.
		int[] ids = {R.id.tv_body_input, R.id.tv_body_list, R.id.tv_sick_input, R.id.tv_sick_list};
		Class[] targets = {BodyInputActivity.class, BodyUpdateActivity.class, SickTreatActivity.class,
				SickTreatUpdateActivity.class};
		for (int i = 0; i < ids.length; i++) {
			menu.findViewById(ids[i]).performClick();
			// Each click's intent is checked before the next click, so one entry's target cannot
			// be mistaken for another's.
			Intent next = started(menu);
			assertEquals(targets[i].getName(), next.getComponent().getClassName());
			assertEquals("1", next.getStringExtra("personid"));
		}
	}

	@Test
	public void j24BodyCheckAddedWithReportsUpdatedAndDeleted() throws Exception {
		// Logs in first so a user id exists; the server queries below filter by it.
		final String userId = loginId();
		BodyInputActivity input = Robolectric.buildActivity(BodyInputActivity.class,
				forPerson(BodyInputActivity.class)).setup().get();
		// Each row opens a dialog that positive then confirms; the BMI label is only asserted once
		// both height and weight are confirmed, and the height saved below reads 1.70.
		input.findViewById(R.id.lay_height).performClick();
		positive(input);
		input.findViewById(R.id.lay_weight).performClick();
		positive(input);
		assertEquals("20.76", ((TextView) input.findViewById(R.id.BMI)).getText().toString());
		input.findViewById(R.id.lay_input_more).performClick();
		Intent pick = started(input);
		assertEquals(SelectImagesActivity.class.getName(), pick.getComponent().getClassName());
		BodyRecord images = new BodyRecord();
		images.setImage1("r1.png");
		images.setImage2("r2.png");
		// Result code 2 with a body extra carrying image1 and image2 is how the picker answers;
		// the save must carry image2 into reportPath2, as asserted below.
		shadowOf(input).receiveResult(pick, 2, new Intent().putExtra("body", images));
		input.findViewById(R.id.tv_save).performClick();
		BodyRecord saved = (BodyRecord) dao.queryByPerson(ctx, "1").get(0);
		assertEquals("1.70", saved.getHeight());
		assertEquals("r2.png", saved.getReportPath2());
		// Syncing to the server runs apart from the UI, so the query page is polled until the
		// saved report name appears.
		waitFor(() -> get("sqlhelper.do?queryid=query_bodyinput&userid=" + userId).contains("r2.png"));

		// A second screen opened in look mode on the saved record edits it; bt_update must finish
		// with result 2, and both the local row and the server row must then show blood type AB.
		BodyInputActivity look = Robolectric.buildActivity(BodyInputActivity.class, new Intent(ctx,
				BodyInputActivity.class).putExtra("request", "look").putExtra("body", saved)).setup().get();
		look.findViewById(R.id.lay_blood).performClick();
		positive(look);
		look.findViewById(R.id.bt_update).performClick();
		assertEquals(2, shadowOf(look).getResultCode());
		assertEquals("AB", ((BodyRecord) dao.queryByPerson(ctx, "1").get(0)).getBlood());
		waitFor(() -> get("sqlhelper.do?queryid=query_bodyinput&userid=" + userId).contains("\"AB\""));

		BodyInputActivity delete = Robolectric.buildActivity(BodyInputActivity.class, new Intent(ctx,
				BodyInputActivity.class).putExtra("request", "look").putExtra("body", saved)).setup().get();
		// Delete needs the confirming dialog; it finishes with result 3 and removes the record
		// locally and, after polling, on the server.
		delete.findViewById(R.id.bt_delete).performClick();
		positive(delete);
		assertEquals(3, shadowOf(delete).getResultCode());
		assertTrue(dao.queryByPerson(ctx, "1").isEmpty());
		waitFor(() -> !get("sqlhelper.do?queryid=query_bodyinput&userid=" + userId).contains("r2.png"));
		// a new check after the delete gets a fresh id, not the deleted one's
		dao.insert(ctx, new BodyRecord("1", 5, "2020-01-01", "", "", "", "", "", "", "", null, null, null, null, null, null, null, null, null));
		Robolectric.buildActivity(BodyInputActivity.class, forPerson(BodyInputActivity.class)).setup().get()
				.findViewById(R.id.tv_save).performClick();
		assertEquals(2, dao.queryByPerson(ctx, "1").size());
	}

	/**
	 * Logs in and returns the session's user id, which the server query URLs need.
	 */
	static String loginId() throws Exception {
		login();
		return UserSession.getInstance().getUserId();
	}

	@Test
	public void j25BodyCheckListNewestFirstOpensACheck() {
		// Two checks a year apart are inserted oldest first; the list must still put the 2021
		// check at position 0.
		dao.insert(ctx, new BodyRecord("1", 1, "2020-01-01", "1.60", "50.0", "", "", "", "", "", null, null, null, null, null, null, null, null, null));
		dao.insert(ctx, new BodyRecord("1", 2, "2021-01-01", "1.61", "51.0", "", "", "", "", "", null, null, null, null, null, null, null, null, null));
		BodyUpdateActivity list = Robolectric.buildActivity(BodyUpdateActivity.class,
				forPerson(BodyUpdateActivity.class)).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.list);
		assertEquals(2, rows.getAdapter().getCount());
		rows.performItemClick(null, 0, 0);
		Intent look = started(list);
		assertEquals("look", look.getStringExtra("request"));
		assertEquals("2021-01-01", ((BodyRecord) look.getSerializableExtra("body")).getCheckDate());
	}

	/** The device's media scanner, which a camera intent with a file output passes: keeps the file. */
	public static class MediaScanStandIn extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		/**
		 * Returns true so the provider counts as loaded; the other overrides return null or 0 and
		 * are never relied on.
		 */
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			return null;
		}

		public String getType(Uri u) {
			return null;
		}

		public Uri insert(Uri u, ContentValues v) {
			return null;
		}

		public int delete(Uri u, String s, String[] a) {
			return 0;
		}

		public int update(Uri u, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/** Takes a report image through the add tile and a popup button, answered by the device's app. */
	static void addImage(SelectImagesActivity select, int button) throws Exception {
		GridView grid = (GridView) select.findViewById(R.id.noScrollgridview);
		// The add tile is taken at position images.size() - 1, the adapter's last entry.
		grid.getAdapter().getView(select.images.size() - 1, null, grid).findViewById(R.id.add).performClick();
		// The popup is the latest one the application shows, and the button id chooses camera or
		// gallery.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(button).performClick();
		Intent request = started(select);
		// The activity that handles the request is looked up through the package manager and run
		// from a copy of the intent. Its result code and intent are then handed back to select as
		// the system would return them. The request must resolve, or activityInfo fails with a
		// NullPointerException.
		String app = select.getPackageManager().resolveActivity(request, 0).activityInfo.name;
		Activity device = Robolectric.buildActivity(Class.forName(app).asSubclass(Activity.class), new Intent(request)).setup().get();
		shadowOf(select).receiveResult(request, shadowOf(device).getResultCode(), shadowOf(device).getResultIntent());
	}

	@Test
	public void j28ReportImagesTakenUploadedDeletedAndShown() throws Exception {
		login();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanStandIn.class, MediaStore.AUTHORITY);
		final SelectImagesActivity select = Robolectric.buildActivity(SelectImagesActivity.class).setup().get();
		addImage(select, R.id.item_popupwindows_camera);
		addImage(select, R.id.item_popupwindows_Photo);
		layOut(select.getWindow().getDecorView());
		GridView grid = (GridView) select.findViewById(R.id.noScrollgridview);
		// Three children: the two taken images and the add tile.
		assertEquals(3, grid.getChildCount());
		for (int i = 0; i < 2; i++) {
			ImageView tile = (ImageView) grid.getChildAt(i).findViewById(R.id.item_grida_image);
			assertTrue(tile.isShown() && tile.getWidth() > 0);
			// Both image tiles must be shown, laid out, and hold a drawable 120 px wide.
			assertEquals(120, tile.getDrawable().getIntrinsicWidth());
		}
		// Each image is uploaded under the report path; the download page is polled until it
		// answers for both names.
		final String picked = (String) select.imageNames.get(0);
		waitFor(() -> get("download.do?filePath=report&fileName=" + picked) != null);
		final String first = (String) select.imageNames.get(1);
		waitFor(() -> get("download.do?filePath=report&fileName=" + first) != null);
		// With two images, the add tile at position 2 refuses a third and shows a toast instead.
		grid.getAdapter().getView(2, null, grid).findViewById(R.id.add).performClick();
		assertEquals("已达到最多图片数量", ShadowToast.getTextOfLatestToast());
		// Deleting image 0 shifts the remaining image into the first slot: the result's
		// reportPath1 is the second name, and reportPath2 is null.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.delete).performClick();
		select.findViewById(R.id.tv_save).performClick();
		BodyRecord body = (BodyRecord) shadowOf(select).getResultIntent().getSerializableExtra("body");
		assertEquals(first, body.getReportPath1());
		assertEquals(null, body.getReportPath2());

		// Two comma-separated URLs open the image viewer, which shows its position as 1/2.
		new TribeUrlDetailHelper(null, ctx).openImage("http://x/a.png,http://x/b.png");
		Intent show = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ImageShowActivity images = Robolectric.buildActivity(ImageShowActivity.class, show).setup().get();
		assertEquals("1/2", images.indexText.getText().toString());
	}

	@Test
	public void j26AnalysisPagesFromTheHomePageSwitchTabsBothWays() throws Exception {
		// Person 1 and one treatment both starting and ending on January 1 of this year feed the
		// cost page, which therefore counts one day.
		PersonsJobsTest.store.addPerson(ctx, PersonsJobsTest.person(1, "me", "1990-01-01", 0));
		int year = Calendar.getInstance().get(Calendar.YEAR);
		new SickTreatDao().insertTreat(ctx, treatment(1, "感冒", year + "-01-01", year + "-01-01", "30"), null, null);
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// Runs the main-thread work posted during setup before itemViews is read.
		shadowOf(Looper.getMainLooper()).idle();
		((View) index.homeFragment.itemViews.get(0)).findViewById(R.id.ll_data_fenxi).performClick();
		HealthDataAnalyseActivity analyse = Robolectric.buildActivity(HealthDataAnalyseActivity.class,
				started(index)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) analyse.findViewById(R.id.view_pager);
		ViewGroup tabs = (ViewGroup) analyse.findViewById(R.id.top_indicator);
		assertEquals("近一周手机使用时长", ((TextView) analyse.findViewById(R.id.tv_msg)).getText().toString());
		tabs.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		// FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>, which is
		// how the cost page at position 2 is found.
		View costs = analyse.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":2").getView();
		assertEquals("总天数：1天", ((TextView) costs.findViewById(R.id.tv_health_day)).getText().toString());
		pager.setCurrentItem(1);
		// After setCurrentItem(1), the second tab's text must turn 0xFFFF8800, so the tabs follow
		// the pager and not only their own clicks.
		assertEquals(0xFFFF8800, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
		// the cost page, its view dropped by the pager and built again, shows its cost chart again
		tabs.getChildAt(0).performClick();
		tabs.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The page is fetched again because its earlier view is no longer the one shown.
		costs = analyse.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":2").getView();
		assertEquals(1, ((ViewGroup) costs.findViewById(R.id.lay_ratioFee)).getChildCount());
	}

	@Test
	public void j27HealthCurvePageLoadsThePersonsUrl() throws Exception {
		login();
		HealthShowActivity show = Robolectric.buildActivity(HealthShowActivity.class,
				forPerson(HealthShowActivity.class)).setup().get();
		WebView web = (WebView) show.findViewById(R.id.wv_health);
		// The URL is healthShowUrl followed by classid=all, the logged-in user id and the person
		// id, in that order.
		assertEquals(ApiUrls.healthShowUrl + "classid=all&userid=" + UserSession.getInstance().getUserId()
				+ "&personid=1", shadowOf(web).getLastLoadedUrl());
	}

	/**
	 * Builds a treatment on ExerciseRecord with sportType "1": endTime carries the disease name,
	 * startTime the first day, heartRate the last day and steps the fee.
	 */
	static ExerciseRecord treatment(int id, String disease, String from, String to, String fee) {
		ExerciseRecord r = new ExerciseRecord();
		r.setRecordId(id);
		r.setSportType("1");
		r.setEndTime(disease);
		r.setStartTime(from);
		r.setHeartRate(to);
		r.setSteps(fee);
		return r;
	}

	@Test
	public void healthChartCountsEachSickDayOnceAndFeesByStartMonth() {
		// Uses last year, so every date lies in a year that has wholly passed.
		int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
		SickTreatDao sick = new SickTreatDao();
		// 感冒 runs from 30 Jan to 2 Feb for 100.5, and 咳嗽 from 1 to 3 Feb for 20; the two overlap
		// on 1 and 2 Feb.
		sick.insertTreat(ctx, treatment(1, "感冒", year + "-01-30", year + "-02-02", "100.5"), null, null);
		sick.insertTreat(ctx, treatment(2, "咳嗽", year + "-02-01", year + "-02-03", "20"), null, null);
		HealthChart chart = new HealthChart(ctx, "1", sick, year);
		Map days = chart.getYearData();
		// Titles list the two diseases and then the healthy-day row.
		assertEquals(Arrays.asList("咳嗽", "感冒", "健康天数"), days.get("titles"));
		List values = (List) days.get("value");
		// Each title has one array indexed by month. 咳嗽 has 3 days in February (index 1), 感冒 has 2
		// days in January (the 30th and 31st), and January keeps 31 − 2 = 29 healthy days.
		assertEquals(Integer.valueOf(3), ((Integer[]) values.get(0))[1]);
		assertEquals(Integer.valueOf(2), ((Integer[]) values.get(1))[0]);
		assertEquals(Integer.valueOf(29), ((Integer[]) values.get(2))[0]);
		// The distinct sick days are 30 and 31 Jan and 1, 2 and 3 Feb: 4 + 3 = 7 treatment days,
		// less the 2 shared days, gives 5.
		assertEquals(5, chart.getTotalDays());
		Map fees = chart.getDetailData();
		// Fees go only to the start month: 感冒's whole 100.5 lands in January although it ends in
		// February, and the total is 100.5 + 20 = 120.5.
		assertEquals(100.5, ((Double[]) ((List) fees.get("value")).get(1))[0], 0.001);
		assertEquals(100.5, (Double) fees.get("max"), 0.001);
		assertEquals(120.5, chart.getTotalCost(), 0.001);
	}
}
