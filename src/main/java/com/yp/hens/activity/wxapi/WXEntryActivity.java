/*
 * Receives the WeChat SDK callback for an authorization request and drives the login chain.
 * onCreate hands the launching intent to the SDK, which calls onResp. A successful auth code
 * becomes an access-token request, followed in order by AccessTokenHandler, requestUserInfo,
 * WxUserInfoHandler, loginWithWxUser, WxOpenIdCallback and loginToServer. The handlers and
 * callbacks read and write this activity's package-visible fields, chiefly wxUser, prefs and the
 * helper objects, so onCreate must have run before any of them fires.
 */
package com.yp.hens.activity.wxapi;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.norlavo.app.AppApplication;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.AlarmStore;
import com.norlavo.base.database.BodyDao;
import com.norlavo.base.database.HttpClient;
import com.norlavo.base.database.HttpGetTask;
import com.norlavo.base.database.ReplyParser;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.SickTreatDao;
import com.norlavo.work.model.WxLoginUser;
import com.norlavo.work.store.UserPrefs;
import com.yp.hens.activity.R;

import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.FinalHttp;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 微信登陆回调Activity
 * */
public class WXEntryActivity extends com.umeng.socialize.weixin.view.WXCallbackActivity implements com.tencent.mm.sdk.openapi.IWXAPIEventHandler {

	SickTreatDao sickTreatDao;
	BodyDao bodyDao;
	/**
	 * Holds the setting preferences file, which stores FIRST, openid, logintype and has_loginid;
	 * it is assigned in onCreate.
	 */
	SharedPreferences prefs;

	public UserPrefs userDataService;
	public AppApplication appInstance;
	/**
	 * Filled by loadPersons in onCreate; it stays null if queryAll throws ParseException.
	 */
	public List persons;

	/**
	 * Read from has_loginid in onCreate. loginToServer unboxes it, so that method needs onCreate
	 * to have run.
	 */
	private Boolean hasLoginId;
	private com.tencent.mm.sdk.openapi.IWXAPI wxApi;

	/**
	 * accessTokenUrl 使用微信认证服务器传来的code获取access token及openid的url
	 * openId 登陆用户的openid unionId 登陆用户的unionid nickName 用户昵称
	 * sex 用户性别 province 用户所在省份 city 用户所在城市 headImgUrl 用户头像地址
	 * loginType 登陆类型
	 * */
	private String accessTokenUrl;
	private String openId;
	private String unionId;
	private String nickName;
	private String sex;
	private String province;
	private String city;
	private String headImgUrl;
	private String loginType;

	/**
	 * Built up in steps: AccessTokenHandler sets openid and token, WxUserInfoHandler adds the
	 * profile fields, then loginWithWxUser posts it.
	 */
	WxLoginUser wxUser = null;
	private Context context;
	private ProgressDialog progressDialog;
	AlertDialog.Builder dialogBuilder = null;

	ReplyParser loginHelper = new ReplyParser();
	PersonHelper personHelper = new PersonHelper();
	/**
	 * Both friend handlers use this format to parse a person's birth into the birthday alarm date.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	AlarmStore alarmStore = new AlarmStore();
	private HttpClient httpClient = new HttpClient();

	/**
	 * 微信服务器传递回登陆用户信息
	 * 
	 * @see loginWithWxUser
	 */
	Handler userInfoHandler = new WxUserInfoHandler(this);

	/**
	 * 登陆用户好友信息使用Handler
	 */
	Handler personHandler = new FriendsHandler(this);

	/**
	 * 微信认证服务器传递回的access token以及用户openid
	 * 
	 * @see requestUserInfo
	 */
	Handler accessTokenHandler = new AccessTokenHandler(this);

	/**
	 * 微信登陆成功后发起好友同步
	 */
	Handler friendsHandler = new FriendsSyncHandler(this);

	/**
	 * 服务器登陆验证结果处理Handler
	 */
	Handler loginResultHandler = new LoginResultHandler(this);

	Handler loginHandler = new LoginHandler(this);
	Handler pointsHandler = new PointsHandler(this);
	/**
	 * These two receive the sick-info and body-input replies that WxLoginCallback queues after
	 * login.
	 */
	Handler sickInfoHandler = new SickTreatSyncHandler(this);
	Handler bodyInputHandler = new BodySyncHandler(this);

	/**
	 * 将微信用户信息提交到服务器，成功后使用openid登陆
	 */
	void loginWithWxUser(WxLoginUser user) {

		// Without a network, nothing is posted and no toast is shown, so the login chain stops
		// silently.
		boolean network = new NetworkChecker(this).isConnected();
		if (network) {
			openId = user.getOpenId();
			nickName = user.getNickname();
			sex = user.getSex();
			province = user.getProvince();
			city = user.getCity();
			headImgUrl = user.getHeadImgUrl();
			unionId = user.getUnionId();
			// The login type sent to the server is the subscribe value, which WxUserInfoHandler
			// sets to weixinLogin.
			loginType = user.getSubscribe();

			AjaxParams params = new AjaxParams();
			params.put("openid", openId);
			params.put("nickname", nickName);
			params.put("sex", sex);
			params.put("province", province);
			params.put("city", city);
			params.put("headimgurl", headImgUrl);
			params.put("unionid", unionId);
			params.put("logintype", loginType);

			// The reply body is not examined; on any success, WxOpenIdCallback continues to
			// loginToServer with this user's openid.
			new FinalHttp().post(ApiUrls.LOGIN_URL, params, new WxOpenIdCallback(this,
					user));
		}
	}

	/**
	 * 获取登陆用户的用户信息
	 * 
	 * @param url
	 *            微信服务器获取用户信息地址
	 */
	void requestUserInfo(String url) {

		// When offline, nothing is queued and no toast is shown. The reply goes to
		// WxUserInfoHandler.
		boolean network = new NetworkChecker(this).isConnected();
		if (network) {
			RequestQueue.add(new HttpGetTask(userInfoHandler, url, null));
		}
	}

	/**
	 * 提示信息
	 * 
	 * @param message
	 *            要提示的消息
	 */
	final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 加载当前用户好友信息
	 */
	private void loadPersons() {
		try {
			// Uses context, so this must run after onCreate assigns it.
			persons = personHelper.queryAll(context);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 使用openid登陆服务器
	 */
	final void loginToServer(String openid) {
		// Both branches send the same relative path; has_loginid decides whether the reply goes to
		// LoginResultHandler through the queue or to WxLoginCallback through httpClient.
		String params = "app/login.action?openid=" + openid + "&login_type=0";
		if (hasLoginId) {
			ActionRequest request = new ActionRequest(loginResultHandler,
					params, null);
			RequestQueue.add(request);
		} else {
			httpClient.request(params, new WxLoginCallback(this, openid));
		}
	}

	@Override
	public void onReq(com.tencent.mm.sdk.modelbase.BaseReq req) {
		// Incoming requests from WeChat are ignored.
		switch (req.getType()) {
		default:
			return;
		}
	}

	@Override
	public void onResp(com.tencent.mm.sdk.modelbase.BaseResp resp) {

		// errCode picks the toast text: 0 goes to the type switch, -4 to login_deny, -2 to
		// login_cancel, and any other code to login_unknown.
		int result = 0;
		switch (resp.errCode) {
		case 0:

			// Every inner branch shows its own toast and returns, so case 0 never falls through to
			// the outer default.
			switch (resp.getType()) {
			case 1:// 此处为微信用户帐号登陆

				// Type 1 is handled as an authorization reply, so it is cast to SendAuth.Resp to
				// read the one-time code.
				String code = ((com.tencent.mm.sdk.modelmsg.SendAuth.Resp) resp).code;
				boolean network = new NetworkChecker(getApplicationContext())
						.isConnected();
				if (network) {
					// 应用密钥只在本应用服务器上，由服务器以code换取access token
					accessTokenUrl = ApiUrls.WX_ACCESS_TOKEN_URL
							+ "appid="
							+ ApiUrls.WX_APP_ID
							+ "&code="
							+ code
							+ "&grant_type=authorization_code";
					RequestQueue.add(new HttpGetTask(accessTokenHandler,
							accessTokenUrl, null));
				} else {
					showToast("网络连接不给力！");
				}
				// The success toast and finish follow right after queuing, whether or not the
				// network was up. The token reply is handled later by accessTokenHandler.
				result = R.string.login_success;
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
				finish();

				return;
			case 2:
				result = R.string.errcode_success;
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
				finish();
				return;
			default:
				result = R.string.login_unknown;
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
				finish();
				return;
			}
		// A default placed before the negative cases still matches only unlisted codes, because
		// case order does not affect matching.
		default:
			result = R.string.login_unknown;
			break;
		case -4:
			result = R.string.login_deny;
			break;
		case -2:
			result = R.string.login_cancel;
			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();

		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sickTreatDao = new SickTreatDao();
		bodyDao = new BodyDao();
		appInstance = AppApplication.getInstance();
		context = this;
		wxUser = new WxLoginUser();
		progressDialog = new ProgressDialog(context);
		dialogBuilder = new AlertDialog.Builder(context);

		prefs = getSharedPreferences("setting",
				Context.MODE_PRIVATE);
		userDataService = new UserPrefs(context, ApiUrls.PREFS_NAME);
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, ApiUrls.WX_API_APP_ID, false);
		// Fields assigned above are ready when the SDK dispatches to onReq or onResp; persons and
		// hasLoginId are set only after this call.
		wxApi.handleIntent(getIntent(), this);

		loadPersons();

		// 登录界面发起微信登录时写入
		hasLoginId = prefs.getBoolean("has_loginid", false);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
