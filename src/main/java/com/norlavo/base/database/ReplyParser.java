/*
 * Turns server replies into models and session state. The list parsers read their rows through
 * rows, which unwraps the JSON entry whether it holds text or already parsed JSON and accepts
 * either a bare array or an object's data array. Each key is read through field, which tries upper
 * case and then lower case and gives an empty string for a missing value. Numbers and dates never
 * throw: bad numbers become 0 and bad dates become the current time. All login variants share the
 * private login, which sets UserSession or shows a toast, and each then records its login type in
 * prefs.
 */
package com.norlavo.base.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.norlavo.work.model.BodyRecord;
import com.norlavo.work.model.DataPoint;
import com.norlavo.work.model.ExerciseRecord;
import com.norlavo.work.model.Information;
import com.norlavo.work.model.Measurement;
import com.norlavo.work.model.PersonInfo;
import com.norlavo.work.model.UserInfo;
import com.norlavo.work.model.UserProfile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads the server's replies. Methods taking a JSONObject take the reply of ActionRequest or
 * HttpClient ({"JSON": body}); the rows are the body array, or its "data" array. Row keys are
 * read in upper case (sqlhelper.do) or lower case (as uploaded).
 */
public class ReplyParser {

	// ---- login ----

	/** Mail login: "SUCC" when the user is logged in (name and type are kept in prefs; the password is not). */
	public String parseLogin(JSONObject json, SharedPreferences prefs, String userName,
			String password, Context context) {
		// Any failure toast has already been shown by login; this method only records the prefs
		// after a success.
		String result = login(json, context);
		if ("SUCC".equals(result)) {
			prefs.edit().putString("loginName", userName)
					.putString("logintype", "mailLogin").commit();
		}
		return result;
	}

	/** QQ login by openid. */
	public String parseThirdLogin(JSONObject json, SharedPreferences prefs, String openId, Context context) {
		return thirdLogin(json, prefs, openId, "qqLogin", context);
	}

	/** WeChat login by openid. */
	public String login(JSONObject json, SharedPreferences prefs, String openId, Context context) {
		return thirdLogin(json, prefs, openId, "weixinLogin", context);
	}

	private String thirdLogin(JSONObject json, SharedPreferences prefs, String openId, String type,
			Context context) {
		String result = login(json, context);
		if ("SUCC".equals(result)) {
			// Third-party logins store the openid under its own key, and logintype tells qqLogin
			// apart from weixinLogin.
			prefs.edit().putString("openid", openId).putString("logintype", type).commit();
		}
		return result;
	}

	/** Sets the session's user from a "succ" reply and returns "SUCC"; else shows why and returns the reply's msg. */
	private String login(JSONObject json, Context context) {
		String msg = null;
		// Text shown when json is null.
		String text = "服务器连接失败！";
		try {
			if (json != null) {
				// The JSON entry holds the body as text, so it is parsed a second time; a missing
				// entry or a malformed body goes to the catch.
				JSONObject body = new JSONObject(json.getString("JSON"));
				msg = body.optString("msg");
				if ("succ".equals(msg)) {
					UserSession.setLoginUser(parseLoginUser(new JSONObject(body.getString("loginuser"))));
					return "SUCC";
				}
				// Maps the server's msg codes to the text shown; any other code, including an
				// empty msg, gets the general account error.
				text = "u_n_e".equals(msg) ? "账号不存在!" : "u_p_e".equals(msg) ? "密码错误!"
						: "had_login".equals(msg) ? "账号已登录!" : "账号错误!";
			}
		} catch (JSONException e) {
			text = "登录失败!";
		}
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		// Returns the reply's msg, not the text shown. It is null when json was null or the body
		// could not be parsed; if the body says succ but loginuser fails to parse, it is the
		// lowercase succ, which does not equal SUCC.
		return msg;
	}

	/** The "loginuser" object of a login reply. */
	public UserInfo parseLoginUser(JSONObject loginUser) {
		return new UserInfo(loginUser);
	}

	// ---- persons, body checks, treatments ----

	/** Rows of query_person, mapped as PersonUploader sends them. */
	public List<PersonInfo> parsePersons(JSONObject json) {
		List<PersonInfo> persons = new ArrayList<PersonInfo>();
		JSONArray rows = rows(json);
		for (int i = 0; i < rows.length(); i++) {
			JSONObject r = rows.optJSONObject(i);
			// sex is true only for "true" or "1"; an absent sex gives false, never null.
			PersonInfo person = new PersonInfo(field(r, "equipmentid"), field(r, "name"), field(r, "birth"),
					"true".equals(field(r, "sex")) || "1".equals(field(r, "sex")), field(r, "agegroup"),
					field(r, "agegroupname"), field(r, "imgpath"), number(r, "imgsrc"), field(r, "height"),
					field(r, "weight"), date(field(r, "createdate")), field(r, "lastmensesdate"));
			// id and isshared are set after construction, and isshared becomes the sequence.
			person.setPersonId(number(r, "id"));
			person.setSequence(number(r, "isshared"));
			persons.add(person);
		}
		return persons;
	}

	/** Body check rows (query_bodyinput), keyed as BodyInputActivity uploads them. */
	public List<BodyRecord> parseList(JSONArray rows) {
		List<BodyRecord> records = new ArrayList<BodyRecord>();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject r = rows.optJSONObject(i);
			// Always nine slots, reportpath1 to reportpath9; a missing path is an empty string.
			String[] reports = new String[9];
			for (int k = 0; k < 9; k++) {
				reports[k] = field(r, "reportpath" + (k + 1));
			}
			records.add(new BodyRecord(field(r, "personid"), number(r, "id"), field(r, "checkdate"),
					field(r, "height"), field(r, "weight"), field(r, "bmi"), field(r, "waist"),
					field(r, "lefteye"), field(r, "righteye"), field(r, "blood"), reports));
		}
		return records;
	}

	/**
	 * Treatment records of downloadSickInfo, keyed as SickTreatActivity uploads them: a list of
	 * three lists, the records, their images and their drugs (ExerciseRecord fields as
	 * SickTreatDao.insertBatch stores them).
	 */
	public List<List<ExerciseRecord>> parseLists(JSONArray rows) {
		List<ExerciseRecord> sicks = new ArrayList<ExerciseRecord>();
		List<ExerciseRecord> images = new ArrayList<ExerciseRecord>();
		List<ExerciseRecord> drugs = new ArrayList<ExerciseRecord>();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject r = rows.optJSONObject(i);
			ExerciseRecord sick = new ExerciseRecord();
			// Each server key goes to one fixed setter, for example fee to setSteps and hospital
			// to setHeight, and code that reads these records must use the same pairing.
			sick.setRecordId(number(r, "id"));
			sick.setSportType(field(r, "personid"));
			sick.setCreateTime(date(field(r, "createdt")));
			sick.setStartTime(field(r, "custartdt"));
			sick.setDistance(field(r, "curetype"));
			sick.setEndTime(field(r, "diseasetype"));
			sick.setSteps(field(r, "fee"));
			sick.setCalories(field(r, "note"));
			sick.setHeartRate(field(r, "cuenddt"));
			sick.setSpeed(field(r, "treateffect"));
			sick.setWeight(field(r, "ifremide"));
			sick.setHeight(field(r, "hospital"));
			sick.setAge(field(r, "department"));
			sick.setGender(field(r, "doctor"));
			sick.setRemark(field(r, "other"));
			sick.setUserId(field(r, "month"));
			sicks.add(sick);
			JSONArray imgList = r.optJSONArray("imgList");
			// The null check is in the loop condition, so a row without imgList or drugList adds
			// no parts.
			for (int k = 0; imgList != null && k < imgList.length(); k++) {
				JSONObject m = imgList.optJSONObject(k);
				// Images and drugs are linked to their record only through sickid, kept by
				// setStepsPerMinute, not by nesting.
				ExerciseRecord image = part(m);
				image.setTotalCalories(field(m, "imgpath"));
				images.add(image);
			}
			JSONArray drugList = r.optJSONArray("drugList");
			for (int k = 0; drugList != null && k < drugList.length(); k++) {
				JSONObject d = drugList.optJSONObject(k);
				ExerciseRecord drug = part(d);
				drug.setPace(field(d, "drugname"));
				drug.setElevation(field(d, "drugnorm"));
				drug.setCadence(field(d, "productionunit"));
				drug.setTotalTime(field(d, "barcode"));
				drug.setType(number(d, "ifscan"));
				drugs.add(drug);
			}
		}
		// The order is fixed: index 0 holds the records, 1 the images, 2 the drugs.
		List<List<ExerciseRecord>> lists = new ArrayList<List<ExerciseRecord>>();
		lists.add(sicks);
		lists.add(images);
		lists.add(drugs);
		return lists;
	}

	private static ExerciseRecord part(JSONObject r) {
		ExerciseRecord part = new ExerciseRecord();
		part.setRecordId(number(r, "id"));
		part.setStepsPerMinute(field(r, "sickid"));
		part.setCreateTime(date(field(r, "createdt")));
		return part;
	}

	// ---- shares ----

	/** Rows of query_sharelog: user id, mobile, nickname and the shared person's name as remark. */
	public List<UserProfile> parseUserList(JSONObject json) {
		List<UserProfile> users = new ArrayList<UserProfile>();
		JSONArray rows = rows(json);
		for (int i = 0; i < rows.length(); i++) {
			JSONObject r = rows.optJSONObject(i);
			UserProfile user = new UserProfile();
			user.setUserId(field(r, "shareuserid"));
			user.setPhone(field(r, "mobile"));
			user.setUserName(field(r, "nickname"));
			user.setRemark(field(r, "personname"));
			users.add(user);
		}
		return users;
	}

	// ---- articles, jokes, tips ----

	/** Info, joke or tip rows (ID or INFOID, TITLE, CONTENT, IMGPATH, KEYWORD, KEYWORDNAME, KNWLCATID, QUERY, DETAIL, CREATEDATE). */
	public List<Information> parseInfoList(JSONObject json) {
		List<Information> items = new ArrayList<Information>();
		JSONArray rows = rows(json);
		for (int i = 0; i < rows.length(); i++) {
			items.add(fill(new Information(), rows.optJSONObject(i)));
		}
		return items;
	}

	private static <T extends Information> T fill(T item, JSONObject r) {
		// A row with INFOID or infoid takes its id from that key even when ID is also present;
		// other rows use ID.
		item.setId(field(r, r.has("INFOID") || r.has("infoid") ? "infoid" : "id"));
		item.setTitle(field(r, "title"));
		item.setContent(field(r, "content"));
		item.setImagePath(field(r, "imgpath"));
		item.setKeywordName(field(r, "keyword"));
		// The second call wins: keywordname replaces keyword, so the result is an empty string
		// when KEYWORDNAME is absent.
		item.setKeywordName(field(r, "keywordname"));
		item.setCategoryId(field(r, "knwlcatid"));
		// query and category are one field: a row without QUERY keeps its KNWLCATID
		if (!field(r, "query").isEmpty()) {
			item.setCategoryId(field(r, "query"));
		}
		// detail is set only when present, so otherwise the item keeps the detail it was created
		// with.
		if (!field(r, "detail").isEmpty()) {
			item.setDetail(field(r, "detail"));
		}
		item.setDate(date(field(r, "createdate")));
		return item;
	}

	// ---- charts ----

	/** Chart rows: LABEL and VALUE, or a treatment row's SICKTYPE and FEE. */
	public List<Measurement> parseChartSeries(JSONObject json) {
		List<Measurement> series = new ArrayList<Measurement>();
		JSONArray rows = rows(json);
		for (int i = 0; i < rows.length(); i++) {
			JSONObject r = rows.optJSONObject(i);
			// The presence of a LABEL key chooses the row shape: {SICKTYPE: cold, FEE: "12.5"}
			// gives label cold and value 12.5.
			boolean plain = r.has("LABEL") || r.has("label");
			Measurement m = new Measurement();
			m.setLabel(field(r, plain ? "label" : "sicktype"));
			m.setValue(decimal(field(r, plain ? "value" : "fee")));
			series.add(m);
		}
		return series;
	}

	/** Gold per day or per month: the "data" rows {date, gold} of goldRecord. */
	public List<DataPoint> parseDay(JSONObject json) {
		List<DataPoint> points = new ArrayList<DataPoint>();
		JSONArray rows = rows(json);
		for (int i = 0; i < rows.length(); i++) {
			JSONObject r = rows.optJSONObject(i);
			// gold is narrowed to float, and a gold that is not a number becomes 0.
			points.add(new DataPoint(field(r, "date"), (float) decimal(field(r, "gold"))));
		}
		return points;
	}

	// ---- fields ----

	/** The body's rows: the array under "JSON", or its "data" array; empty when there is none. */
	static JSONArray rows(JSONObject json) {
		// A null reply, or one without JSON, gives an empty array, so the list parsers return
		// empty lists instead of failing.
		Object value = json == null ? null : json.opt("JSON");
		if (value instanceof String) {
			try {
				// nextValue returns whatever the text holds: "[...]" gives an array and
				// "{"data":[...]}" an object whose data is taken below; a bare string or number
				// ends up as an empty array.
				value = new JSONTokener((String) value).nextValue();
			} catch (JSONException e) {
				value = null;
			}
		}
		if (value instanceof JSONObject) {
			value = ((JSONObject) value).opt("data");
		}
		return value instanceof JSONArray ? (JSONArray) value : new JSONArray();
	}

	/** The row's value of a key in upper or lower case; "" when absent or null. */
	static String field(JSONObject row, String key) {
		// Upper case is tried first, so a row that has both NAME and name gives NAME's value.
		Object value = row.opt(key.toUpperCase());
		if (value == null) {
			value = row.opt(key.toLowerCase());
		}
		// JSONObject.NULL, the JSON null marker, maps to an empty string just as a missing key
		// does; numbers come back through toString, so 3 becomes "3".
		return value == null || value == JSONObject.NULL ? "" : value.toString();
	}

	private static int number(JSONObject row, String key) {
		// The cast truncates toward zero: "12.9" gives 12, "-1.5" gives -1 and "" gives 0.
		return (int) decimal(field(row, key));
	}

	private static double decimal(String text) {
		try {
			// An empty or non-numeric text throws NumberFormatException and gives 0.
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; now when it is neither. */
	private static Date date(String text) {
		// The full timestamp is tried first because parse ignores trailing text, so the date-only
		// pattern would also accept a timestamp and drop its time.
		for (String pattern : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" }) {
			try {
				return new SimpleDateFormat(pattern).parse(text);
			} catch (java.text.ParseException e) {
				// next pattern
			}
		}
		// An empty or unreadable date such as "" becomes the current time, so a missing createdate
		// looks like a new one.
		return new Date();
	}
}
