/*
 * Runs the account journeys end to end against a fresh AppServer: phone registration,
 * name-and-password, QQ and WeChat sign-in, password reset by mailed code, profile and log-out,
 * settings, advice and the info pages. Activities are built with Robolectric and driven through
 * their views. Replies arrive on worker threads and are posted to the main looper, so waitFor
 * sleeps and idles that looper until a toast, a finishing activity or a session flag shows the
 * outcome. The helpers chain screens by building each next activity from the intent the previous
 * one started, since Robolectric does not launch started activities itself.
 */
package com.norlavo.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norlavo.app.AppApplication;
import com.norlavo.base.database.UserSession;
import com.norlavo.stub.server.AppServer;
import com.yp.hens.activity.R;
import com.yp.hens.activity.wxapi.WXEntryActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Holds the what of each message the sign-in code sends to IndexActivity.cityHandler, in
	 * order; it is cleared before every test.
	 */
	public static final List<Integer> notified = new ArrayList<Integer>();

	@Before
	public void server() {
		// A new server for each test, set before any activity is built, so the app's requests
		// reach it.
		System.setProperty("hens.server", AppServer.start(0));
		// Cleared before the handler below is replaced. The replacement lets assertions see the
		// codes: 4 after a name-and-password sign-in, 2 after WeChat.
		notified.clear();
		// the main screen's handler, recording what sign-in tells it
		IndexActivity.cityHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				notified.add(msg.what);
			}
		};
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to 200 rounds of 50 ms, about ten seconds, each round running what worker threads
		// posted to the main thread.
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The condition is checked once more, so a timeout fails with the latest toast, showing
		// what the app reported last.
		assertTrue("timed out, last toast " + ShadowToast.getTextOfLatestToast(), condition.call());
	}

	public static void waitForToast(final String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public static String newMobile() {
		// Example: 123456789012345 ns becomes 123456789012 microseconds; modulo 10^8 that is
		// 56789012, so the mobile is "13956789012". %08d pads small remainders with zeros.
		return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
	}

	/** A user's tap: down and up at the middle of the view, dispatched through its window's root view. */
	public static void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// This is the centre in window coordinates, so the touch hits this view however deep it
		// sits.
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Dispatching from the root makes the parents route the touch as on a device, unlike
		// performClick, which calls the listener directly.
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idling runs the click that the view posts on ACTION_UP.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fills a field, which shows a hint that says what it takes. */
	public static void text(Activity a, int id, String value) {
		EditText field = (EditText) a.findViewById(id);
		// The failure message names the field by its resource entry name, for example "et_mobile
		// has no hint".
		assertTrue(a.getResources().getResourceEntryName(id) + " has no hint", field.getHint() != null && field.getHint().length() > 0);
		field.setText(value);
	}

	/** J6 path: SMS code, then the registration form; returns the started sign-in screen's intent. */
	public static Intent register(String mobile, String password) throws Exception {
		final MobileRegistActivity sms = Robolectric.buildActivity(MobileRegistActivity.class).setup().get();
		text(sms, R.id.et_mobile, mobile);
		sms.findViewById(R.id.tv_getYZM).performClick();
		// Reads the code SMSSDK recorded for country code 86 and this mobile after the get-code
		// tap.
		text(sms, R.id.verticode, cn.smssdk.SMSSDK.getLastCode("86", mobile));
		sms.findViewById(R.id.btnNext).performClick();
		// The SMS screen finishes once the code is accepted; its started intent carries the mobile
		// to the form.
		waitFor(() -> sms.isFinishing());
		Intent next = shadowOf(sms).getNextStartedActivity();
		assertEquals(mobile, next.getStringExtra("mobile"));
		final UserRegistActivity form = Robolectric.buildActivity(UserRegistActivity.class, next).setup().get();
		text(form, R.id.et_regist_pwd, password);
		text(form, R.id.et_regist_confirm_pwd, password);
		text(form, R.id.et_regist_nickname, "小明");
		((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
		// Registration goes through only with the agreement box ticked just above. Without it the
		// form refuses locally, as registersWithSmsCode checks.
		form.findViewById(R.id.btn_regist).performClick();
		waitFor(() -> form.isFinishing());
		// Callers check this intent; after a registration it names the sign-in screen.
		return shadowOf(form).getNextStartedActivity();
	}

	public static UserLoginActivity login(String name, String password) throws Exception {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		text(login, R.id.et_login_name, name);
		text(login, R.id.et_login_password, password);
		// Returns right after the click; the caller waits for a toast or for the screen to finish.
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	public static SharedPreferences setting() {
		// The "setting" file, where these tests read logintype and the FIRST flag.
		return AppApplication.getInstance().getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	/** J6: phone registration ends on the sign-in screen (msgwhat 8); the same mobile again is refused. */
	@Test
	public void registersWithSmsCode() throws Exception {
		String mobile = newMobile();
		Intent signIn = register(mobile, "pw1");
		assertEquals(UserLoginActivity.class.getName(), signIn.getComponent().getClassName());
		// msgwhat 8 is the value the registration form hands to the sign-in screen.
		assertEquals(8, signIn.getIntExtra("msgwhat", 0));
		final UserRegistActivity again = Robolectric.buildActivity(UserRegistActivity.class,
				new Intent().putExtra("mobile", mobile)).setup().get();
		text(again, R.id.et_regist_pwd, "x");
		text(again, R.id.et_regist_confirm_pwd, "x");
		text(again, R.id.et_regist_nickname, "x");
		again.findViewById(R.id.btn_regist).performClick();
		// This attempt is refused before any request, so the toast is there at once, without
		// waiting.
		assertEquals("请查看下用户协议哦！", ShadowToast.getTextOfLatestToast());
		((CheckBox) again.findViewById(R.id.cb_agreement)).setChecked(true);
		again.findViewById(R.id.btn_regist).performClick();
		// The server refuses the duplicate mobile, so this toast comes later and must be awaited.
		waitForToast("该账号已被注册!");
	}

	/** J4: name and password sign in; the main screen is told and the name, not the password, is remembered; a wrong password shows the server's answer. */
	@Test
	public void signsInWithNameAndPassword() throws Exception {
		String mobile = newMobile();
		register(mobile, "pw1");
		login(mobile, "bad");
		waitForToast("密码错误!");
		// A wrong password leaves the app signed out.
		assertFalse(AppApplication.getInstance().isLoggedIn());

		final UserLoginActivity login = login(mobile, "pw1");
		waitFor(() -> login.isFinishing());
		assertTrue(AppApplication.getInstance().isLoggedIn());
		assertEquals(mobile, UserSession.getUser().getMobile());
		assertEquals("mailLogin", setting().getString("logintype", ""));
		// Exactly one message, with what 4: the main screen is told once.
		assertEquals("[4]", notified.toString());
		// No entry of the setting file holds the password text.
		assertFalse(setting().getAll().containsValue("pw1"));
		UserLoginActivity next = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		// A new sign-in screen is filled in with the remembered name.
		assertEquals(mobile, ((TextView) next.findViewById(R.id.et_login_name)).getText().toString());
	}

	/** J5: QQ and WeChat sign in through their stand-ins to the same signed-in state; the WeChat code goes out without the app secret. */
	@Test
	public void signsInWithQqAndWeChat() throws Exception {
		final UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		login.findViewById(R.id.btn_login_qq).performClick();
		waitFor(() -> login.isFinishing());
		assertTrue(AppApplication.getInstance().isLoggedIn());
		assertEquals("qqLogin", setting().getString("logintype", ""));
		// The session's openid equals Tencent.STAND_IN_OPENID.
		assertEquals(com.tencent.tauth.Tencent.STAND_IN_OPENID, UserSession.getUser().getOpenId());

		// Signed out again, so the WeChat waitFor below waits for a sign-in of its own.
		AppApplication.getInstance().setLoggedIn(false);
		// the addresses the app asks, as the network sees them
		final List<URI> sent = new CopyOnWriteArrayList<URI>();
		CookieHandler previous = CookieHandler.getDefault();
		// HttpURLConnection asks the default CookieHandler about every request URL, so overriding
		// get records each address the app calls.
		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL) {
			@Override
			public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) throws IOException {
				sent.add(uri);
				return super.get(uri, headers);
			}
		});
		UserLoginActivity login2 = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		login2.findViewById(R.id.btn_login_weixin).performClick();
		// Robolectric only records started activities, so the WeChat screen is built from this
		// intent by hand.
		Intent wx = shadowOf(login2).getNextStartedActivity();
		Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
		waitFor(() -> AppApplication.getInstance().isLoggedIn());
		// The main screen gets what 2 after a WeChat sign-in.
		waitFor(() -> notified.contains(2));
		// The previous handler is restored before the checks, so later tests record nothing.
		CookieHandler.setDefault(previous);
		// The token request carries appid, and no address sent anywhere contains "secret".
		assertTrue(sent.toString(), sent.toString().contains("access_token?appid=") && !sent.toString().contains("secret"));
		assertEquals("weixinLogin", setting().getString("logintype", ""));
		assertTrue(UserSession.getUser().getNickName().startsWith("微信用户"));
	}

	/** J5 from the welcome flow: has_loginid reaches the WeChat screen, which takes the first-run path (no persons yet: back to the form). */
	@Test
	public void weChatFromWelcomeTakesFirstRunPath() throws Exception {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
				new Intent().putExtra("has_loginid", true)).setup().get();
		login.findViewById(R.id.btn_login_weixin).performClick();
		final WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		waitForToast("还没上传过亲友");
		assertEquals(WelcomeActivity.class.getName(), shadowOf(wx).getNextStartedActivity().getComponent().getClassName());
	}

	/** J7: a mailed code lets the user set a new password and sign in with it. */
	@Test
	public void resetsPasswordByMailedCode() throws Exception {
		final String mobile = newMobile();
		register(mobile, "old");
		final ValidateCodeActivity validate = Robolectric.buildActivity(ValidateCodeActivity.class).setup().get();
		text(validate, R.id.et_validate_name, mobile);
		validate.findViewById(R.id.btn_send_code).performClick();
		// An alert dialog appears once the code has been sent.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The server's mailbox page for this login name holds the mailed text; the pattern takes
		// the six digits after its code label.
		InputStream in = new URL(System.getProperty("hens.server") + "app/mailbox.action?loginName=" + mobile).openStream();
		Matcher m = Pattern.compile("验证码: (\\d{6})").matcher(new String(in.readAllBytes(), "UTF-8"));
		assertTrue(m.find());
		text(validate, R.id.et_validate_code, m.group(1));
		validate.findViewById(R.id.btn_check_code).performClick();
		waitFor(() -> validate.isFinishing());
		Intent next = shadowOf(validate).getNextStartedActivity();
		// The reset screen receives the login name from the check step.
		assertEquals(mobile, next.getStringExtra("loginName"));
		final ResetPwdAction reset = Robolectric.buildActivity(ResetPwdAction.class, next).setup().get();
		text(reset, R.id.et_newpwd, "new");
		text(reset, R.id.et_confim_pwd, "new");
		reset.findViewById(R.id.bt_submit).performClick();
		waitFor(() -> reset.isFinishing());
		final UserLoginActivity login = login(mobile, "new");
		waitFor(() -> login.isFinishing());
		assertTrue(AppApplication.getInstance().isLoggedIn());
	}

	/** J8: my detail shows the signed-in profile and changes the mobile; log-out clears the session and returns to the welcome flow. */
	@Test
	public void myDetailAndLogOut() throws Exception {
		String mobile = newMobile();
		register(mobile, "pw");
		final UserLoginActivity login = login(mobile, "pw");
		waitFor(() -> login.isFinishing());
		MyDetailActivity detail = Robolectric.buildActivity(MyDetailActivity.class).setup().get();
		assertEquals(mobile, ((TextView) detail.findViewById(R.id.et_login_mobile)).getText().toString());
		// A name-and-password sign-in shows this login-type label, matching the logintype
		// mailLogin checked in signsInWithNameAndPassword.
		assertEquals("邮箱", ((TextView) detail.findViewById(R.id.et_login_type)).getText().toString());
		// the mobile changed, then log-out in the same visit
		tap(detail.findViewById(R.id.et_login_mobile));
		String changed = newMobile();
		// The tap opened this alert dialog, which has a mobile field and an OK button.
		AlertDialog bind = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) bind.findViewById(R.id.et_mobile)).setText(changed);
		bind.findViewById(R.id.btnOK).performClick();
		waitForToast("修改成功!");
		// The detail screen shows the new mobile once the server accepts it.
		assertEquals(changed, ((TextView) detail.findViewById(R.id.et_login_mobile)).getText().toString());
		// Opens a confirmation dialog. Its positive button, pressed next, confirms the log-out,
		// and idling then runs what that posts.
		detail.findViewById(R.id.btnLogout).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AppApplication.getInstance().isLoggedIn());
		assertEquals(null, UserSession.getUser());
		// Log-out sets FIRST to true in the setting file.
		assertTrue(setting().getBoolean("FIRST", false));
		assertEquals(WelcomeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	/** J9: settings keep the lock-screen switch and role in the default preferences. */
	@Test
	public void settingsSave() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		SystemSetPreferenceFragment fragment = (SystemSetPreferenceFragment) activity.getFragmentManager()
				.findFragmentById(android.R.id.content);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// On fresh preferences the switch reads true.
		assertTrue(prefs.getBoolean("lockscreen_switch", false));
		ListPreference role = (ListPreference) fragment.findPreference("list_role");
		assertEquals("本人", role.getSummary());
		// The change listener accepts "2". Calling it directly saves nothing, so setValue stores
		// the value itself.
		assertTrue(role.getOnPreferenceChangeListener().onPreferenceChange(role, "2"));
		role.setValue("2");
		assertEquals("2", prefs.getString("list_role", "1"));
		// The summary follows the new value.
		assertEquals("亲友", role.getSummary());
	}

	/** J10: advice reaches the server; empty advice is refused before sending. */
	@Test
	public void adviceReachesServer() throws Exception {
		final AdviceActivity activity = Robolectric.buildActivity(AdviceActivity.class).setup().get();
		// Empty advice is refused locally, so the toast is checked without waiting.
		activity.findViewById(R.id.btn_advice_submit).performClick();
		assertEquals("亲，给点建议我吧", ShadowToast.getTextOfLatestToast());
		text(activity, R.id.et_advice_contact, newMobile());
		text(activity, R.id.et_advice_content, "希望增加血压记录");
		activity.findViewById(R.id.btn_advice_submit).performClick();
		// The screen finishes after the server accepts the advice, by which time the success toast
		// is already shown.
		waitFor(() -> activity.isFinishing());
		assertEquals("意见反馈成功!", ShadowToast.getTextOfLatestToast());
	}

	/** J11: the agreement page shows a given url, else the agreement text; about shows its text. */
	@Test
	public void aboutAndAgreementPages() {
		AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class,
				new Intent().putExtra("url", "http://127.0.0.1/bmi.jsp")).setup().get();
		// With a url extra, the WebView loads that address directly.
		assertEquals("http://127.0.0.1/bmi.jsp", shadowOf((WebView) page.findViewById(R.id.wv_agreement)).getLastLoadedUrl());
		AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
		// Without one, the agreement text is loaded as data.
		assertTrue(shadowOf((WebView) agreement.findViewById(R.id.wv_agreement)).getLastLoadDataWithBaseURL().data.contains("用户协议"));
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertTrue(((TextView) about.findViewById(R.id.tv_about_text)).getText().toString().contains("健康管家"));
	}
}
