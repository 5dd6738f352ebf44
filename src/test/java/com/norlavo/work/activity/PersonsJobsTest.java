/*
 * Exercises family-member flows through the real activities, the local PersonHelper store and an
 * HTTP server started for each test. Tests log in by registering a fresh mobile over HTTP, then
 * keep the session in UserSession and a process-wide cookie manager. Screens are built from the
 * intents earlier screens started, and results are handed back by hand, so each step follows the
 * order the app would run. Asynchronous work such as uploads and tip loading is awaited by polling
 * the server or the views through waitFor. Dialogs, popups, touches and layout go through the
 * shared static helpers.
 */
package com.norlavo.work.activity;

import static com.norlavo.work.activity.AccountJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.norlavo.app.AppApplication;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.base.database.UserSession;
import com.norlavo.base.service.PersonHttpService;
import com.norlavo.stub.server.AppServer;
import com.norlavo.work.model.PersonInfo;
import com.norlavo.work.model.UserInfo;
import com.yp.hens.activity.R;

import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonsJobsTest {
	static Context ctx;
	/**
	 * Shared by all tests. Every call is given ctx, so ctx must already point at the current
	 * test's application.
	 */
	static PersonHelper store = new PersonHelper();

	@Before
	public void server() {
		System.setProperty("hens.server", AppServer.start(0));
		ctx = RuntimeEnvironment.getApplication();
	}

	/**
	 * Returns the body as UTF-8 text, or null for any status other than 200. Callers that poll
	 * treat null as "not there yet".
	 */
	static String get(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.root() + path).openConnection();
		if (c.getResponseCode() != 200) {
			return null;
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** Registers and logs in a new user on the server replacement; returns its mobile. */
	static String login() throws Exception {
		// Installed once per process and accepts all cookies, so any session cookie set by the
		// register and login replies goes with later HttpURLConnection requests.
		if (CookieHandler.getDefault() == null) {
			CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
		}
		// Builds "139" plus the nanosecond clock modulo 10^8, e.g. 123456789012 gives 13956789012,
		// so each call registers a new user. The remainder is not zero-padded, and the register
		// reply is ignored.
		String mobile = "139" + (System.nanoTime() % 100000000);
		get("app/register.action?mobile=" + mobile + "&password=p&nickname=n");
		return signIn(mobile);
	}

	static String signIn(String mobile) throws Exception {
		// If login does not answer 200, get returns null and parsing fails the test here.
		JSONObject reply = new JSONObject(get("app/userLogin.action?loginName=" + mobile + "&password=p"));
		// Stores the logged-in user in UserSession and marks the application logged in, so screens
		// built afterwards start as this user.
		UserSession.setLoginUser(new UserInfo(reply.getJSONObject("loginuser")));
		AppApplication.getInstance().setLoggedIn(true);
		return mobile;
	}

	static PersonInfo person(int id, String name, String birth, int sequence) {
		PersonInfo p = new PersonInfo(id, "dev", name, birth, true, "7", "青年期", "", R.drawable.person_head,
				"", "", new Date(), "");
		// Every other field is fixed; only id, name, birth and sequence vary between tests.
		p.setSequence(sequence);
		return p;
	}

	static Intent started(Activity activity) {
		// Idles first, so starts posted to the main looper are recorded. Then takes the next
		// started intent, or null.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The owner's last dialog: an earlier main screen's update dialog may show meanwhile. */
	static AlertDialog lastOn(Activity owner) {
		List<AlertDialog> own = StartJobsTest.shownOn(owner);
		// Throws if the owner has shown no dialog yet.
		return own.get(own.size() - 1);
	}

	static void positive(Activity owner) {
		lastOn(owner).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lays out the screen of the view at 360x640 dp. */
	public static void layOut(View v) {
		View decor = v.getRootView();
		float dp = v.getResources().getDisplayMetrics().density;
		// Converts dp to pixels with the display density; at density 2 this is 720x1280 px.
		// EXACTLY forces that size, so children get real widths for shows and tap.
		decor.measure(View.MeasureSpec.makeMeasureSpec((int) (360 * dp), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec((int) (640 * dp), View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
	}

	/** A finger's tap on the view's middle, its screen laid out. */
	public static void tap(View v) {
		layOut(v);
		long t = SystemClock.uptimeMillis();
		// Down and up land at the view's centre, in its own coordinates, 50 ms apart, so the pair
		// reads as a short tap.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether the view holds a text shown on screen with room. */
	static boolean shows(View view, String text) {
		ArrayList<View> found = new ArrayList<>();
		view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Only the first match counts. It must be visible through all its parents and laid out
		// wider than zero, so a view squeezed to no width reads as not shown.
		return !found.isEmpty() && found.get(0).isShown() && found.get(0).getWidth() > 0;
	}

	static PersonInfo find(String name) throws Exception {
		// Linear scan over all stored persons. The first name match wins, and null is returned
		// when none matches.
		for (Object p : store.queryAll(ctx)) {
			if (name.equals(((PersonInfo) p).getName())) {
				return (PersonInfo) p;
			}
		}
		return null;
	}

	@Test
	public void j19FamilyMemberAddedWithPhotoEditedAndDeleted() throws Exception {
		login();
		store.addPerson(ctx, person(1, "me", "1990-01-01", 0));
		RelationInfosActivity list = Robolectric.buildActivity(RelationInfosActivity.class).setup().get();
		list.findViewById(R.id.tv_add).performClick();
		// Kept as add, because the form's result is handed back to the list with this intent
		// further down.
		Intent add = started(list);
		ManageRelationsActivity form = Robolectric.buildActivity(ManageRelationsActivity.class, add).setup().get();
		((EditText) form.findViewById(R.id.et_name)).setText("Mum");
		((EditText) form.findViewById(R.id.myselfbirth)).setText("1960-05-01");
		((EditText) form.findViewById(R.id.myselfagegroup)).setText("产后");
		// The head image opens a popup. Its photo item starts a picker; the picker's content URI,
		// fed back as the result, makes the form start a crop.
		form.findViewById(R.id.civ_head).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		shadowOf(form).receiveResult(started(form), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = started(form);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// a crop app that hands back its request's extras but no picture leaves the form open as it was
		shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtras(crop));
		assertTrue(!form.isFinishing());
		// A cropped picture comes back as a Bitmap under the "data" extra.
		Bitmap photo = Bitmap.createBitmap(98, 98, Bitmap.Config.ARGB_8888);
		shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		final String photoName = ManageRelationsActivity.deviceId + "2.png";
		// The photo upload finishes off the main thread, so the test polls until the server serves
		// the file under that name.
		waitFor(() -> get("download.do?filePath=person&fileName=" + photoName) != null);
		form.findViewById(R.id.tv_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		PersonInfo mum = find("Mum");
		// The age group typed as "产后" is stored as the code "2".
		assertEquals("2", mum.getAgeGroup());
		assertEquals(photoName, mum.getHeadImage());
		// Height is changed directly in the store, so the later name edit can be checked to keep
		// the stored height.
		mum.setHeight("160cm");
		store.updatePerson(ctx, mum);

		// Handing the add result back to the list must start PersonHttpService and reload the
		// rows, which now show self and Mum.
		shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
		assertEquals(PersonHttpService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService().getComponent().getClassName());
		ListView rows = (ListView) list.findViewById(R.id.lv_persons);
		assertEquals(2, rows.getAdapter().getCount());
		// Position 1 is the second row, Mum.
		rows.performItemClick(null, 1, 1);
		Intent look = started(list);
		ManageRelationsActivity edit = Robolectric.buildActivity(ManageRelationsActivity.class, look).setup().get();
		assertEquals("产后", ((EditText) edit.findViewById(R.id.myselfagegroup)).getText().toString());
		((EditText) edit.findViewById(R.id.et_name)).setText("Mother");
		edit.findViewById(R.id.bt_update).performClick();
		// Update answers result code 2; a confirmed delete answers 3.
		assertEquals(2, shadowOf(edit).getResultCode());
		assertEquals("2", find("Mother").getAgeGroup());
		assertEquals("160cm", find("Mother").getHeight());

		ManageRelationsActivity delete = Robolectric.buildActivity(ManageRelationsActivity.class,
				new Intent(look).putExtra("person", find("Mother"))).setup().get();
		delete.findViewById(R.id.bt_delete).performClick();
		positive(delete);
		assertEquals(3, shadowOf(delete).getResultCode());
		// Only the self row remains.
		assertEquals(1, store.queryAll(ctx).size());
	}

	@Test
	public void j20ProfileEditedWithAvatarFromTheHomePage() throws Exception {
		login();
		store.addPerson(ctx, person(1, "Dad", "1970-03-04", 0));
		// The device id starts the avatar's file name, 86001.jpg, that the test waits for below.
		shadowOf((android.telephony.TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("8600");
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((View) index.homeFragment.itemViews.get(0)).findViewById(R.id.user_name).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult open = shadowOf(index).getNextStartedActivityForResult();
		PersonHealthActivity profile = Robolectric.buildActivity(PersonHealthActivity.class, open.intent).setup().get();
		// Laid out so that shows can require the height and weight labels to be visible and wider
		// than zero.
		layOut(profile.getWindow().getDecorView());
		assertTrue(shows(profile.findViewById(R.id.tl_hight), "身高") && shows(profile.findViewById(R.id.tl_weight), "体重"));
		profile.findViewById(R.id.tl_birthday).performClick();
		AlertDialog wheel = lastOn(profile);
		NumberPicker year = (NumberPicker) wheel.findViewById(R.id.year);
		// The birthday wheel opens on the stored year 1970. Picking 1971 and confirming leads to
		// 1971-03-04 after saving.
		assertEquals(1970, year.getValue());
		year.setValue(1971);
		positive(profile);
		profile.findViewById(R.id.tl_name).performClick();
		AlertDialog nameDialog = lastOn(profile);
		((EditText) nameDialog.getWindow().findViewById(R.id.et_name)).setText("Father");
		nameDialog.getWindow().findViewById(R.id.btnok).performClick();
		tap(profile.findViewById(R.id.tl_hight));
		PopupWindow heights = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView options = (ListView) heights.getContentView().findViewById(R.id.list);
		// Picks the row at position 120 of the height list; the save further down expects 170cm.
		options.getAdapter().getView(120, null, options).findViewById(R.id.item_text).performClick();

		// the camera closed without a photo leaves the avatar as it was
		Robolectric.setupContentProvider(BodyJobsTest.MediaScanStandIn.class, MediaStore.AUTHORITY);
		ImageView avatar = (ImageView) profile.findViewById(R.id.personhealthimg);
		Drawable shown = avatar.getDrawable();
		// The avatar dialog's positive button starts a capture. A cancelled result must keep the
		// very same drawable.
		avatar.performClick();
		positive(profile);
		shadowOf(profile).receiveResult(started(profile), Activity.RESULT_CANCELED, null);
		assertSame(shown, avatar.getDrawable());
		avatar.performClick();
		// The negative button starts a gallery pick instead. Its content URI leads to a crop, as
		// in the member form.
		lastOn(profile).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(profile).receiveResult(started(profile), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/2")));
		Intent crop = started(profile);
		shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtras(crop));
		assertSame(shown, avatar.getDrawable());
		shadowOf(profile).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		// The 150x150 crop is uploaded as deviceId plus "1.jpg"; saving waits until the server has
		// it.
		waitFor(() -> get("download.do?filePath=person&fileName=86001.jpg") != null);
		profile.findViewById(R.id.tv_save).performClick();
		// Profile save answers result code 9.
		assertEquals(9, shadowOf(profile).getResultCode());
		PersonInfo saved = find("Father");
		assertEquals("1971-03-04", saved.getBirth());
		assertEquals("170cm", saved.getHeight());
		assertEquals("86001.jpg", saved.getHeadImage());
		// Android hands the result back only to a start for a result (request code 0 or more)
		if (open.requestCode >= 0) {
			shadowOf(index).receiveResult(open.intent, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
		}
		shadowOf(Looper.getMainLooper()).idle();
		View page = (View) index.homeFragment.itemViews.get(0);
		// Once the result reaches the index, the home page shows the new name.
		assertEquals("Father", ((TextView) page.findViewById(R.id.user_name)).getText().toString());
	}

	@Test
	public void j22PersonUploadReachesServer() throws Exception {
		login();
		store.addPerson(ctx, person(1, "Solo", "1985-06-07", 0));
		// One start command with flags 0 and start id 1 makes the service upload the stored
		// persons.
		Robolectric.buildService(PersonHttpService.class).create().startCommand(0, 1);
		final String userId = UserSession.getInstance().getUserId();
		waitFor(() -> get("sqlhelper.do?queryid=query_person&userid=" + userId).contains("Solo"));
	}

	@Test
	public void j21PersonSharedAndShareLogShown() throws Exception {
		// The first login creates the share target; the second leaves the session, and the
		// uploads, under the owner.
		String target = login();
		login();
		store.addPerson(ctx, person(1, "Gran", "1940-01-01", 0));
		Robolectric.buildService(PersonHttpService.class).create().startCommand(0, 1);
		final String owner = UserSession.getInstance().getUserId();
		waitFor(() -> get("sqlhelper.do?queryid=query_person&userid=" + owner).contains("Gran"));
		// The owner shares person 1 with the target's mobile. The reply must contain "succ".
		assertTrue(get("hslogin/sharePerson.action?personid=1&mobile=" + target).contains("succ"));
		signIn(target);
		RelationInfosActivity list = Robolectric.buildActivity(RelationInfosActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.lv_persons);
		layOut(rows);
		View first = rows.getChildAt(0);
		long t = SystemClock.uptimeMillis();
		float x = first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advances the paused main clock by 1 s, past the platform long-press timeout, so the
		// list's long press fires before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		rows.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		// the long press opens the share screen only, not the person's screen as well
		Intent next = started(list);
		assertEquals(SharePersonActivity.class.getName(), next.getComponent().getClassName());
		// Nothing else was started after the share screen.
		assertNull(shadowOf(list).getNextStartedActivity());
		SharePersonActivity share = Robolectric.buildActivity(SharePersonActivity.class, next).setup().get();
		// The target sees exactly one shared person.
		assertEquals(1, ((ListView) share.findViewById(R.id.lv_share_persons)).getAdapter().getCount());
		share.findViewById(R.id.tv_message).performClick();
		ShareConfirmActivity log = Robolectric.buildActivity(ShareConfirmActivity.class, started(share)).setup().get();
		final ListView shares = (ListView) log.findViewById(R.id.lv_share_confirm);
		// The share log loads asynchronously; the wait is for its adapter to exist and hold one
		// row.
		waitFor(() -> shares.getAdapter() != null && shares.getAdapter().getCount() == 1);
		TextView row = (TextView) shares.getAdapter().getView(0, null, shares).findViewById(R.id.tv_share_remark);
		assertEquals("Gran", row.getText().toString());
		// the shared person's health curve page is the sharing user's
		HealthShowActivity curve = Robolectric.buildActivity(HealthShowActivity.class, new Intent(ctx,
				HealthShowActivity.class).putExtra("personid", "1").putExtra("isshared", 1)).setup().get();
		final WebView web = (WebView) curve.findViewById(R.id.wv_health);
		// The curve page must load the owner's user id, not the signed-in target's, e.g.
		// classid=all&userid=<owner>&personid=1.
		waitFor(() -> (ApiUrls.healthShowUrl + "classid=all&userid=" + owner + "&personid=1")
				.equals(shadowOf(web).getLastLoadedUrl()));
	}

	@Test
	public void j18HomePagesPerPersonWithTipsOfTheirAgeAndSharedPageButtons() throws Exception {
		// Ages come out as 30 and 65 whatever year it is; no login is needed for this test.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		store.addPerson(ctx, person(1, "me", (year - 30) + "-01-01", 0));
		store.addPerson(ctx, person(2, "Gran", (year - 65) + "-01-01", 1));
		// 59 years old, turning 60 tomorrow
		store.addPerson(ctx, person(3, "Aunt", LocalDate.now().plusDays(1).minusYears(60).toString(), 0));
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View own = (View) index.homeFragment.itemViews.get(0);
		View shared = (View) index.homeFragment.itemViews.get(1);
		final TextView ownTip = (TextView) own.findViewById(R.id.Subscribetitle);
		final TextView sharedTip = (TextView) shared.findViewById(R.id.Subscribetitle);
		// The third page is Aunt's: 59 today, so her tip must be the under-60 one.
		final TextView auntTip = (TextView) ((View) index.homeFragment.itemViews.get(2)).findViewById(R.id.Subscribetitle);
		assertEquals("Gran", ((TextView) shared.findViewById(R.id.user_name)).getText().toString());
		// the pages read the stored tips again every 2 s until each shows one: the clock moves on as the wait goes
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return ownTip.getText().length() > 0 && sharedTip.getText().length() > 0 && auntTip.getText().length() > 0;
		});
		assertEquals("定期体检", auntTip.getText().toString());
		// Each page shows one tip picked from its age band, so any tip of that band passes.
		assertTrue(Arrays.asList("久坐要起身", "规律作息").contains(ownTip.getText().toString()));
		assertTrue(Arrays.asList("防跌倒", "清淡饮食").contains(sharedTip.getText().toString()));
		// Data input on a shared page only shows a toast. On the own page it opens
		// HealthDataInputActivity.
		shared.findViewById(R.id.ll_dataInput).performClick();
		assertEquals("共享角色没法录入数据", ShadowToast.getTextOfLatestToast());
		own.findViewById(R.id.ll_dataInput).performClick();
		assertEquals(HealthDataInputActivity.class.getName(), started(index).getComponent().getClassName());
	}
}
