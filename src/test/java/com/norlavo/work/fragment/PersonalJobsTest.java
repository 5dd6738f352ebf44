/*
 * Walks the personal tab and the screens it leads to under Robolectric, against AppServer. The
 * tests cover invite-code entry and mobile binding, every row opening its screen, daily check-in,
 * the gold screen's charts, invite sharing through the share board, and pushed messages with the
 * update download. signIn registers and logs in a new mobile through the AccountJobsTest helpers,
 * so screens built afterward find the user in UserSession. lastShown, assertSharedPage, badge and
 * waitForUpdateDialog pick out dialogs and views that belong to one screen, because dialogs from
 * earlier screens stay in the shown list.
 */
package com.norlavo.work.fragment;

import static com.norlavo.work.activity.AccountJobsTest.login;
import static com.norlavo.work.activity.AccountJobsTest.newMobile;
import static com.norlavo.work.activity.AccountJobsTest.register;
import static com.norlavo.work.activity.AccountJobsTest.text;
import static com.norlavo.work.activity.AccountJobsTest.waitFor;
import static com.norlavo.work.activity.AccountJobsTest.waitForToast;
import static com.norlavo.work.activity.PersonsJobsTest.layOut;
import static com.norlavo.work.activity.PersonsJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlavo.app.AppApplication;
import com.norlavo.base.database.PrivateMessageStore;
import com.norlavo.base.database.UserSession;
import com.norlavo.base.view.MyChartView;
import com.norlavo.stub.server.AppServer;
import com.norlavo.work.activity.AboutActivity;
import com.norlavo.work.activity.AdviceActivity;
import com.norlavo.work.activity.CheckInActivity;
import com.norlavo.work.activity.GetGoldActivity;
import com.norlavo.work.activity.GoldManageActivity;
import com.norlavo.work.activity.IndexActivity;
import com.norlavo.work.activity.JPushListActivity;
import com.norlavo.work.activity.MyDetailActivity;
import com.norlavo.work.activity.OnkeyShareActivity;
import com.norlavo.work.activity.QuestionSurveyActivity;
import com.norlavo.work.activity.RelationInfosActivity;
import com.norlavo.work.activity.SettingActivity;
import com.norlavo.work.activity.UserLoginActivity;
import com.norlavo.work.store.VersionHelper;
import com.yp.hens.activity.R;

import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

	@Before
	public void server() {
		System.setProperty("hens.server", AppServer.start(0));
		// Before each test, IndexActivity.cityHandler is replaced with a handler on the main
		// looper, so posts through it run when a test idles the main looper.
		IndexActivity.cityHandler = new Handler(Looper.getMainLooper());
	}

	static void signIn() throws Exception {
		String mobile = newMobile();
		register(mobile, "pw");
		final UserLoginActivity activity = login(mobile, "pw");
		// Waits until the login screen finishes before returning, so the caller builds its next
		// screen only after login has completed.
		waitFor(() -> activity.isFinishing());
	}

	static TextView tv(android.app.Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	/** J13: signed in with QQ, the tab shows name and gold; the invite code and then the mobile binding reach the server. */
	@Test
	public void personalTabInviteCodeAndBindMobile() throws Exception {
		signIn();
		// The invite code comes from the account registered by mobile. The btn_login_qq button
		// then signs in the account whose tab is checked and which enters that code.
		final String inviteCode = UserSession.getUser().getInviteCode();
		final UserLoginActivity qq = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		qq.findViewById(R.id.btn_login_qq).performClick();
		waitFor(() -> qq.isFinishing());

		final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		final PersonalFragment fragment = new PersonalFragment();
		// A bare FragmentActivity hosts the fragment. executePendingTransactions attaches it at
		// once instead of on a later loop.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		// A gold text starting with 积分: shows the user's data has arrived. The name must then
		// match the session and the login button must be invisible.
		waitFor(() -> tv(host, R.id.My_gold).getText().toString().startsWith("积分:"));
		assertEquals(UserSession.getUser().getNickName(), tv(host, R.id.My_name).getText().toString());
		assertEquals(View.INVISIBLE, host.findViewById(R.id.My_login).getVisibility());
		final String goldBefore = tv(host, R.id.My_gold).getText().toString();

		// The invite dialog opens on its own after loading. After the code is confirmed, the test
		// waits for the toast and then for the gold text to change.
		waitFor(() -> fragment.inviteDialog.isShowing());
		fragment.shareCodeInput.setText(inviteCode);
		fragment.inviteDialog.findViewById(R.id.btnOK).performClick();
		waitForToast("填写成功!");
		waitFor(() -> !goldBefore.equals(tv(host, R.id.My_gold).getText().toString()));
		// a QQ account has no mobile yet: the bind dialog follows, under its own title
		waitFor(() -> fragment.mobileInput.getVisibility() == View.VISIBLE && fragment.inviteDialog.isShowing());
		assertEquals("绑定手机", ((TextView) fragment.inviteDialog.findViewById(R.id.customviewtvTitle)).getText().toString());
		String mobile = newMobile();
		fragment.mobileInput.setText(mobile);
		fragment.inviteDialog.findViewById(R.id.btnOK).performClick();
		waitForToast("绑定成功!");
		// Binding must update the session user's mobile to the new number.
		assertEquals(mobile, UserSession.getUser().getMobile());
		// J12 from the tab
		host.findViewById(R.id.tv_versionUpdate).performClick();
		waitForUpdateDialog(host);
	}

	/** J13 signed in by mobile and password, on a 360x640 screen: the tab shows the login name and every entry, each opening its screen on a tap. */
	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void personalTabShowsEveryEntry() throws Exception {
		final String mobile = newMobile();
		register(mobile, "pw");
		final UserLoginActivity login = login(mobile, "pw");
		waitFor(() -> login.isFinishing());
		final IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		tap(index.findViewById(R.id.personal));
		waitFor(() -> mobile.equals(tv(index, R.id.My_name).getText().toString()));
		// The content view's visible rectangle is the area every row must end up inside.
		Rect content = new Rect();
		index.findViewById(R.id.content).getGlobalVisibleRect(content);
		int[] rows = {R.id.rl_head, R.id.lay_myMessage, R.id.tv_gold, R.id.tv_myRelation, R.id.ll_share,
				R.id.tv_question, R.id.tv_advice, R.id.tv_versionUpdate, R.id.tv_setting, R.id.tv_aboutUs};
		// Entries line up with rows by index. null marks the share and version rows, which are
		// only checked for being visible.
		Class<?>[] screens = {MyDetailActivity.class, JPushListActivity.class, GoldManageActivity.class,
				RelationInfosActivity.class, null, QuestionSurveyActivity.class, AdviceActivity.class, null,
				SettingActivity.class, AboutActivity.class};
		for (int i = 0; i < rows.length; i++) {
			View row = index.findViewById(rows[i]);
			// scrolled to, where the tab is too short for all rows
			row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
			Rect shown = new Rect();
			// After scrolling, each row must have a height, be wholly visible (its visible height
			// equals its height) and lie inside content.
			assertTrue(row + " " + shown + " in " + content, row.getHeight() > 0 && row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight() && content.contains(shown));
			if (screens[i] != null) {
				tap(row);
				// getNextStartedActivity consumes the start, so each row's check sees only the
				// activity its own tap started.
				assertEquals(screens[i].getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
			}
		}
	}

	/** J14: check-in adds one day once a day. */
	@Test
	public void checkInOncePerDay() throws Exception {
		signIn();
		final CheckInActivity activity = Robolectric.buildActivity(CheckInActivity.class).setup().get();
		// A new account starts at 0 days. A second press the same day shows the already-checked-in
		// toast and leaves the count at 1.
		waitFor(() -> "0".equals(tv(activity, R.id.tv_checkIn_days).getText().toString()));
		activity.findViewById(R.id.btnCheckIn).performClick();
		waitForToast("签到成功!");
		assertEquals("1", tv(activity, R.id.tv_checkIn_days).getText().toString());
		activity.findViewById(R.id.btnCheckIn).performClick();
		waitForToast("您已经签到过了...");
		assertEquals("1", tv(activity, R.id.tv_checkIn_days).getText().toString());
	}

	/** J15: the gold screen shows gold, charts with labels that fit and member status, and leads to the ways to earn. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void goldScreen() throws Exception {
		signIn();
		final GoldManageActivity gold = Robolectric.buildActivity(GoldManageActivity.class).setup().get();
		final MyChartView month = (MyChartView) gold.findViewById(R.id.month_chart);
		// Both charts fill in later: the week chart with 7 entries and the month chart with 12.
		// layOut gives the month chart its width.
		waitFor(() -> month.getItems() != null);
		waitFor(() -> ((MyChartView) gold.findViewById(R.id.week_chart)).getItems() != null);
		assertEquals(7, ((MyChartView) gold.findViewById(R.id.week_chart)).getItems().size());
		layOut(month);
		assertEquals(12, month.getItems().size());
		// the chart gives each label an equal slot and writes it at 14 sp
		int slot = (month.getWidth() - 2 * (month.getWidth() / 12)) / 12;
		// NATIVE graphics mode makes this Paint measure real glyph widths, so each 14 sp label
		// must measure under one slot.
		android.graphics.Paint paint = new android.graphics.Paint();
		paint.setTextSize(month.spToPx(gold, 14));
		for (Object item : month.getItems()) {
			String label = ((com.norlavo.work.model.ChartEntry) item).getName();
			assertTrue(label + " in " + slot + " px", paint.measureText(label) < slot);
		}
		waitFor(() -> tv(gold, R.id.tv_member_level).getText().length() > 0);
		// A new account's member level must read 普通用户.
		assertEquals("普通用户", tv(gold, R.id.tv_member_level).getText().toString());
		gold.findViewById(R.id.btn_get_gold).performClick();
		Intent ways = shadowOf(gold).getNextStartedActivity();
		// The intent started by btn_get_gold is built into the earn screen. Its sign-in row asks
		// through a dialog whose OK must open CheckInActivity, and its share row must open
		// OnkeyShareActivity.
		GetGoldActivity earn = Robolectric.buildActivity(GetGoldActivity.class, ways).setup().get();
		earn.findViewById(R.id.lay_signgold).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnOK).performClick();
		assertEquals(CheckInActivity.class.getName(), shadowOf(earn).getNextStartedActivity().getComponent().getClassName());
		earn.findViewById(R.id.tv_onekey_share).performClick();
		assertEquals(OnkeyShareActivity.class.getName(), shadowOf(earn).getNextStartedActivity().getComponent().getClassName());
	}

	/** J16: signed in after the tab was made, the tab, the invite row and the invite screen share links whose page gives the invite code. */
	@Test
	public void sharesInviteCode() throws Exception {
		// The main screen and its personal tab are made before signing in, so the share row must
		// pick up the user who signs in afterward.
		final IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		tap(index.findViewById(R.id.personal));
		signIn();
		String code = UserSession.getUser().getInviteCode();
		tap(index.findViewById(R.id.ll_share));
		assertSharedPage(index, code);
		GetGoldActivity earn = Robolectric.buildActivity(GetGoldActivity.class).setup().get();
		tap(earn.findViewById(R.id.lay_invitegold));
		// The invite row first shows a dialog on earn, and that dialog's OK opens the share board.
		tap(lastShown(earn, d -> true).findViewById(R.id.btnOK));
		assertSharedPage(earn, code);
		OnkeyShareActivity activity = Robolectric.buildActivity(OnkeyShareActivity.class).setup().get();
		tap(activity.findViewById(R.id.bt_onekey_share));
		assertSharedPage(activity, code);
	}

	/** The last dialog shown on owner that passes the test (the tab's own dialogs may show in between). */
	static android.app.Dialog lastShown(android.content.Context owner, java.util.function.Predicate<android.app.Dialog> test) {
		// Keeps overwriting last so the latest match wins. A dialog's context wraps its owner, so
		// the base context is compared with owner by identity.
		android.app.Dialog last = null;
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
			if (((android.content.ContextWrapper) d.getContext()).getBaseContext() == owner && test.test(d)) last = d;
		return last;
	}

	/** Picks the first platform on owner's share board and opens the shared link as the friend would. */
	static void assertSharedPage(android.content.Context owner, String code) throws Exception {
		// The share board is the latest AlertDialog on owner that has a list, and item 0 picks its
		// first platform.
		shadowOf((AlertDialog) lastShown(owner, d -> d instanceof AlertDialog && ((AlertDialog) d).getListView() != null)).clickOnItem(0);
		java.util.List<String> shared = com.umeng.socialize.controller.UMSocialService.getShared();
		// Entries are split on " | ". Index 2, the third field, is the link, which is fetched and
		// must contain 邀请码: followed by the code.
		String link = shared.get(shared.size() - 1).split(" \\| ")[2];
		String page = new String(new java.net.URL(link).openStream().readAllBytes(), "UTF-8");
		assertTrue(link + " " + page, page.contains("邀请码: " + code));
	}

	/** J17 and J12: a message pushed while the tab is open is stored, badged, listed with its text and read, and a pull past the last page ends; the main screen's version check offers the update, whose APK downloads. */
	@Test
	public void pushedMessageAndAutomaticUpdate() throws Exception {
		signIn();
		final IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// Pushes a title, a text and extras holding a url while the main screen is open. Idling
		// the main looper lets the message be stored and the badge drawn.
		cn.jpush.android.api.JPushInterface.push(index, "健康", "今天记得量血压", "{\"url\":\"http://127.0.0.1/a\"}");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, new PrivateMessageStore().getUnreadCount(index));
		assertEquals("1", badge(index, R.id.personalImg));

		// The main screen's version check must offer the update. Accepting stores a download id
		// under apkdownloadid, which reads −1 until then.
		final AlertDialog update = waitForUpdateDialog(index);
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> VersionHelper.getDownloadId(index, "apkdownloadid") != -1);
		DownloadManager downloads = (DownloadManager) index.getSystemService(Context.DOWNLOAD_SERVICE);
		// The queued download request's URI must open and yield at least one byte.
		Uri apk = shadowOf(shadowOf(downloads).getRequest(VersionHelper.getDownloadId(index, "apkdownloadid"))).getUri();
		try (InputStream in = new URL(apk.toString()).openStream()) {
			assertTrue(in.readAllBytes().length > 0);
		}

		// With the personal tab open, a second push raises both the tab badge and the message-row
		// badge to 2.
		tap(index.findViewById(R.id.personal));
		cn.jpush.android.api.JPushInterface.push(index, "健康", "晚饭后散步", "{\"url\":\"http://127.0.0.1/b\"}");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", badge(index, R.id.personalImg));
		assertEquals("2", badge(index, R.id.img_message));
		tap(index.findViewById(R.id.lay_myMessage));
		Intent list = shadowOf(index).getNextStartedActivity();
		assertEquals(JPushListActivity.class.getName(), list.getComponent().getClassName());
		JPushListActivity activity = Robolectric.buildActivity(JPushListActivity.class, list).setup().get();
		ListView rows = ((com.android.pulltorefresh.library.PullToRefreshListView) activity.findViewById(R.id.lv_jpush)).getRefreshableView();
		int first = rows.getHeaderViewsCount();
		// The count leaves out pull-to-refresh headers and footers, leaving the two messages.
		// first is the adapter position of the first message.
		assertEquals(2, rows.getAdapter().getCount() - first - rows.getFooterViewsCount());
		layOut(rows);
		// After layout, the first text1 found is 晚饭后散步, the later push, so the list shows the
		// newest first.
		assertEquals("晚饭后散步", tv(activity, android.R.id.text1).getText().toString());
		// pulled down from the top: no further page, and the loading row goes away
		com.norlavo.work.activity.InfoJobsTest.pull((com.android.pulltorefresh.library.PullToRefreshListView) activity.findViewById(R.id.lv_jpush), 50, 400);
		waitForToast("没有消息了");
		// The pull must find no further page: the toast shows and the loading row at child 0 turns
		// GONE.
		assertEquals(View.GONE, rows.getChildAt(0).getVisibility());
		// Clicking the first message marks it read, leaving 1 unread. It opens a screen given a
		// NewsItem whose url is the one pushed with that message.
		rows.performItemClick(rows, first, 0);
		assertEquals(1, new PrivateMessageStore().getUnreadCount(activity));
		assertEquals("http://127.0.0.1/b", ((com.norlavo.work.model.NewsItem) shadowOf(activity).getNextStartedActivity()
				.getSerializableExtra("news")).getUrl());
	}

	/** The text of the badge shown over the icon, or null when none shows. */
	static String badge(android.app.Activity a, int icon) {
		// The badge is taken to be the last child of the icon's parent. If that child is the icon
		// itself or is not shown, null is returned.
		android.view.ViewGroup frame = (android.view.ViewGroup) a.findViewById(icon).getParent();
		View badge = frame.getChildAt(frame.getChildCount() - 1);
		return badge != a.findViewById(icon) && badge.isShown() ? ((TextView) badge).getText().toString() : null;
	}

	/** Waits for the update dialog shown on owner (an earlier test's main screen may still show one). */
	static AlertDialog waitForUpdateDialog(android.content.Context owner) throws Exception {
		// Waits until the latest alert dialog has the title 检测到新版本 and its base context is owner.
		// A dialog from an earlier screen fails the owner check, so waiting continues.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "检测到新版本".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())
				&& ((android.content.ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext() == owner);
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
