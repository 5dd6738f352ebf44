/*
 * Gathers the app's fixed configuration in public static fields: endpoint URLs derived from one
 * root, SDK ids, preference file names, prompt texts and the age-group table. Many fields are
 * aliases that hold the same value as another field, so code may read either name. root() is the
 * only method; everything else is a constant.
 */
package com.norlavo.base.config;

/**
 * Server addresses, keys, prefs names and texts of the app. The server root is a setting: the Java
 * system property {@code hens.server} (default http://127.0.0.1:18080/, this machine). The URL
 * fields are built from it when this class loads, so a test sets the property before its first
 * use; {@link #root()} reads it at call time.
 */
public class ApiUrls {

	public static String root() {
		// The root is joined to paths with no separator added, so a value given for hens.server
		// must end with a slash.
		return System.getProperty("hens.server", "http://127.0.0.1:18080/");
	}

	public static final String SERVER_URL = root();
	public static final String BASE_URL = SERVER_URL;
	/** Followed by queryid=… */
	public static final String QUERY_URL = root() + "sqlhelper.do?";
	/**
	 * Same value as QUERY_URL; both end in "?", so a caller appends its query parameters directly.
	 */
	public static final String baseUrl = QUERY_URL;
	public static final String VERSION_CHECK_URL = root() + "app/checkVersion.action?";
	public static final String VERSION_URL = root() + "app/version.action";
	public static final String LOGIN_URL = root() + "app/thirdLogin.action";
	public static final String ADVICE_URL = root() + "app/advice.action";
	public static final String UPLOAD_BODY_URL = root() + "hslogin/uploadBodyinput.action?";
	public static final String UPLOAD_SCREEN = root() + "hslogin/uploadScreen.action?";
	public static final String UPLOAD_SICKTREAT = root() + "hslogin/uploadSicktreat.action?";
	/** File servlet paths, written after BASE_URL and followed by filePath=X&fileName=Y. */
	public static final String UPLOAD_PATH = "upload.do?";
	public static final String DOWNLOAD_PATH = "download.do?";
	/**
	 * UPLOAD_URL and FILE_URL are the root followed by UPLOAD_PATH and DOWNLOAD_PATH; imageBaseUrl
	 * holds the same value as FILE_URL.
	 */
	public static final String UPLOAD_URL = root() + UPLOAD_PATH;
	public static final String FILE_URL = root() + DOWNLOAD_PATH;
	public static final String imageBaseUrl = FILE_URL;
	/**
	 * Ends at fileName=, so a caller appends only the file name; PersonListAdapter does this with
	 * the person's head image.
	 */
	public static final String PHOTO_URL = FILE_URL + "filePath=person&fileName=";
	public static final String SURVEY_URL = root() + "manage/webapp/survey.jsp";
	public static final String BMI_INFO_URL = root() + "manage/webapp/bmi.jsp";
	public static final String orgBaseUrl = root() + "manage/webapp/orgenter.jsp?";
	public static final String healthShowUrl = root() + "manage/webapp/healthshow.jsp?";
	/**
	 * Ends in code=, so the share code is appended as its value.
	 */
	public static final String shareBaseUrl = root() + "manage/webapp/share.jsp?code=";

	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
	/**
	 * These hold the QQ values; every WeChat alias below likewise holds WX_APP_ID or
	 * WX_APP_SECRET.
	 */
	public static final String qqAppId = QQ_APP_ID;
	public static final String qqAppKey = QQ_APP_KEY;
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
	public static final String WX_API_APP_ID = WX_APP_ID;
	public static final String weixinAppId = WX_APP_ID;
	public static final String weixinAppSecret = WX_APP_SECRET;
	public static final String wxAppId = WX_APP_ID;
	public static final String wxAppSecret = WX_APP_SECRET;
	/** WeChat web API (sns), answered on this machine: access token by code, then user info. */
	public static final String WX_ACCESS_TOKEN_URL = root() + "sns/oauth2/access_token?";
	/**
	 * Like the token URL, it ends in "?" for the query string.
	 */
	public static final String WX_USERINFO_URL = root() + "sns/userinfo?";

	public static final String PREFS_NAME = "hensuser";
	/**
	 * These aliases and appNam all name the same preferences file as PREFS_NAME.
	 */
	public static final String USER_PREFS_NAME = PREFS_NAME;
	public static final String USER_PREFS = PREFS_NAME;
	public static final String appNam = PREFS_NAME;
	/**
	 * A separate preferences name, kept apart from the user file.
	 */
	public static final String PREFS_CHECK_IN = "checkin";
	/**
	 * Not a URL: it is the plain key "sicktreat", with no server root.
	 */
	public static final String SICK_TREAT_URL = "sicktreat";

	/**
	 * Texts shown to the user as they stand; none holds a placeholder to fill in.
	 */
	public static final String PERSONAL_PROMPT = "登录后，家人的健康资料可以保存到服务器，换手机也不会丢失。";
	public static final String INVITATION_PROMPT = "把邀请码分享给好友，好友填写后双方都可获得积分。";
	public static final String GOLD_PROMPT = "填写好友的邀请码可获得积分，积分可兑换会员服务。";
	public static final String UNCLOCK_PROMPT = "点击日期查看当天的提醒，点击右上角可添加提醒。";
	public static final String CHECK_IN_RULE_1 = "1. 每天签到一次可获得1个积分。";
	public static final String CHECK_IN_RULE_2 = "2. 累计签到天数越多，获得的积分越多。";
	public static final String SIGN_GOLD_TIP = "每天签到可获得积分，是否去签到？";
	public static final String INVITE_GOLD_TIP = "邀请好友使用本应用，好友填写您的邀请码后可获得积分，是否去邀请？";
	public static final String SURVEY_GOLD_TIP = "完成问卷调查可获得积分，是否去填写？";
	public static final String ADVICE_GOLD_TIP = "提交意见反馈可获得积分，是否去反馈？";
	public static final String NEW_USER_GOLD_TIP = "新用户完善健康资料可获得积分，是否去填写？";
	public static final String HOLIDAY_GOLD_TIP = "节假日登录可获得额外积分。";

	/**
	 * Age groups: [0] code, [1] label, [2] age range, [3] labels offered for a birth date in the row
	 * (or null). The rows up to 老年期三 follow age (AgeCalculator.getAgeGroupIndex); 备孕, 孕期
	 * and 产后 are chosen. Codes 1 and 2 count days from the pregnancy or delivery date, 3 from birth.
	 */
	public static final String[][] AGE_GROUPS = {
		{"3", "婴幼儿期", "0-3岁", "婴幼儿期"},
		{"4", "学龄前期", "3-6岁", "学龄前期"},
		{"5", "学龄期", "6-12岁", "学龄期"},
		{"6", "青春期", "12-18岁", "青春期"},
		{"7", "青年期", "18-40岁", "青年期,备孕,孕期,产后"},
		{"8", "中年期", "40-60岁", "中年期"},
		{"23", "老年期一", "60-75岁", "老年期一"},
		{"24", "老年期二", "75-90岁", "老年期二"},
		{"25", "老年期三", "90岁以上", "老年期三"},
		{"0", "备孕", "", null},
		{"1", "孕期", "", null},
		{"2", "产后", "", null}};
}
