/*
 * Login screen that starts one of three sign-in paths and leaves the replies to handler and
 * callback classes. Account login builds a userLogin.action query. QQ login starts at
 * tencent.login, and the package-private methods updateUserInfo, registerThirdUser and thirdLogin
 * fetch the QQ profile, post it to LOGIN_URL and log in by openid. WeChat login hands off to the
 * WeChat app and closes this screen. hasLoginId, read from the launching Intent, decides whether
 * requests go through RequestQueue with a Handler or through httpClient with a callback object.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norlavo.app.AppApplication;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.AlarmStore;
import com.norlavo.base.database.BodyDao;
import com.norlavo.base.database.HttpClient;
import com.norlavo.base.database.ReplyParser;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.SickTreatDao;
import com.norlavo.work.model.ThirdLoginUser;
import com.norlavo.work.store.UserPrefs;
import com.tencent.tauth.Tencent;
import com.yp.hens.activity.R;

import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.FinalHttp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 登录界面：账号密码登录、QQ登录、微信登录，以及注册和找回密码的入口
 */
public class UserLoginActivity extends Activity implements View.OnClickListener {

	public SharedPreferences preferences;
	ReplyParser loginHelper = new ReplyParser();
	PersonHelper personStore = new PersonHelper();
	AlarmStore alarmScheduler = new AlarmStore();
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	BodyDao relativeStore = new BodyDao();
	SickTreatDao sickStore = new SickTreatDao();
	/**
	 * Set in onCreate from AppApplication.getInstance(), so it is null before onCreate runs.
	 */
	AppApplication loginState;

	Handler sickInfoHandler = new SickInfoHandler(this);
	Handler bodyInputHandler = new RelativeListHandler(this);
	/** 亲友下载：从欢迎页登录(has_loginid)时首次保存，否则同步 */
	Handler personHandler;
	Handler qqHandler = new QqUserInfoHandler(this);
	Handler mailLoginHandler = new MailLoginHandler(this);
	Handler qqLoginHandler = new QqLoginHandler(this);

	/**
	 * mailLogin copies userName and password into loginName and loginPassword before validating,
	 * so they are filled even when the input is then rejected.
	 */
	String userName, password, loginName, loginPassword;
	/** 登录成功后通知主界面的消息 */
	int loginSuccessWhat;
	ThirdLoginUser thirdUser = new ThirdLoginUser();
	UserPrefs loginInfo;

	/**
	 * Copied from the has_loginid extra and false when the extra is absent. It selects the request
	 * path in mailLogin and thirdLogin and the personHandler type.
	 */
	private boolean hasLoginId;
	private EditText nameEdit, passwordEdit;
	private Tencent tencent;
	private HttpClient httpClient = new HttpClient();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login);
		preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
		loginState = AppApplication.getInstance();
		loginInfo = new UserPrefs(this, ApiUrls.PREFS_NAME);
		hasLoginId = getIntent().getBooleanExtra("has_loginid", false);
		// Defaults to 4 when the launcher passes no msgwhat.
		loginSuccessWhat = getIntent().getIntExtra("msgwhat", 4);
		personHandler = hasLoginId ? new FirstLaunchHandler(this) : new PersonInfoSyncHandler(this);
		tencent = Tencent.createInstance(ApiUrls.QQ_APP_ID, getApplicationContext());

		nameEdit = (EditText) findViewById(R.id.et_login_name);
		passwordEdit = (EditText) findViewById(R.id.et_login_password);
		// 上次登录成功的账号；密码不保存，旧版明文保存的密码删去
		nameEdit.setText(preferences.getString("loginName", ""));
		preferences.edit().remove("loginPassword").commit();
		findViewById(R.id.login_back).setOnClickListener(this);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_login_qq).setOnClickListener(this);
		findViewById(R.id.btn_login_weixin).setOnClickListener(this);
		findViewById(R.id.tv_login_regist).setOnClickListener(this);
		findViewById(R.id.tv_login_forget).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_back:
			finish();
			break;
		case R.id.btn_login:
			mailLogin();
			break;
		case R.id.btn_login_qq:
			tencent.login(this, "all", new LoginJsonListener(this));
			break;
		case R.id.btn_login_weixin:
			// 微信回调界面由微信启动，登录来源经设置交给它
			preferences.edit().putBoolean("has_loginid", hasLoginId).commit();
			com.tencent.mm.sdk.openapi.IWXAPI wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, ApiUrls.WX_API_APP_ID, false);
			wxApi.sendReq(new com.tencent.mm.sdk.modelmsg.SendAuth.Req("snsapi_userinfo", "hens"));
			// This screen closes right after sendReq and does not wait for the WeChat reply.
			finish();
			break;
		case R.id.tv_login_regist:
			startActivity(new Intent(this, MobileRegistActivity.class));
			break;
		case R.id.tv_login_forget:
			startActivity(new Intent(this, ValidateCodeActivity.class));
			break;
		}
	}

	private void mailLogin() {
		userName = nameEdit.getText().toString().trim();
		// The password is taken exactly as typed, spaces included, while the name above is
		// trimmed.
		password = passwordEdit.getText().toString();
		loginName = userName;
		loginPassword = password;
		// The empty-field check comes before the network check, so an offline user with blank
		// fields sees the blank-field message.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			showToast("账号和密码不能为空!");
		} else if (!new NetworkChecker(this).isConnected()) {
			showToast("网络连接不给力！");
		} else {
			// Both values go through Uri.encode, so characters such as & or = cannot break the
			// query; for example, a&b is sent as a%26b.
			String params = "app/userLogin.action?loginName=" + Uri.encode(userName)
					+ "&password=" + Uri.encode(password);
			// With hasLoginId the request is queued and its reply goes to mailLoginHandler.
			// Otherwise httpClient calls MailLoginCallback.
			if (hasLoginId) {
				RequestQueue.add(new ActionRequest(mailLoginHandler, params, null));
			} else {
				httpClient.request(params, new MailLoginCallback(this));
			}
		}
	}

	/**
	 * QQ授权完成后取QQ用户资料
	 */
	void updateUserInfo() {
		// The openid comes from the Tencent instance, so this needs a completed tencent.login
		// first.
		thirdUser.setOpenId(tencent.getOpenId());
		new com.tencent.connect.UserInfo(this, tencent.getQQToken())
				.getUserInfo(new QqUserInfoListener(this));
	}

	/**
	 * 将第三方用户资料提交到服务器，成功后用openid登录
	 */
	void registerThirdUser(ThirdLoginUser user) {
		AjaxParams params = new AjaxParams();
		params.put("openid", user.getOpenId());
		params.put("nickname", user.getNickname());
		params.put("sex", user.getGender());
		params.put("province", user.getProvince());
		params.put("city", user.getCity());
		params.put("headimgurl", user.getFigureUrlQq2());
		params.put("logintype", user.getLoginType());
		// The reply goes to UserInfoResponseHandler together with the same user object.
		new FinalHttp().post(ApiUrls.LOGIN_URL, params, new UserInfoResponseHandler(this, user));
	}

	/**
	 * 使用openid登录服务器
	 */
	void thirdLogin(String openid) {
		// login_type is fixed at 1 here, while registerThirdUser sends user.getLoginType().
		String params = "app/login.action?openid=" + openid + "&login_type=1";
		// Same split as mailLogin: the request is queued with qqLoginHandler, or run through
		// httpClient with a LoginSuccessCallback that also receives the openid.
		if (hasLoginId) {
			RequestQueue.add(new ActionRequest(qqLoginHandler, params, null));
		} else {
			httpClient.request(params, new LoginSuccessCallback(this, openid));
		}
	}

	/**
	 * Package-private and final, so other classes of this package can show messages through this
	 * activity.
	 */
	final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
