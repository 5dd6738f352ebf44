/*
 * Exercises the treatment screens and services end to end against a stub server: entering a
 * treatment with drugs and images, listing and reopening past ones, decoding a drug barcode,
 * searching other users' experience by city, and uploading the summary tables. Records are read
 * back through SickTreatDao, while server state is read with PersonsJobsTest.get and polled with
 * waitFor, since uploads run off the main thread. Choice lists and confirm dialogs are answered
 * through the shadow of the latest dialog on the screen.
 */
package com.norlavo.work.activity;

import static com.norlavo.work.activity.AccountJobsTest.waitFor;
import static com.norlavo.work.activity.PersonsJobsTest.get;
import static com.norlavo.work.activity.PersonsJobsTest.lastOn;
import static com.norlavo.work.activity.PersonsJobsTest.layOut;
import static com.norlavo.work.activity.PersonsJobsTest.login;
import static com.norlavo.work.activity.PersonsJobsTest.positive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.DateUtil;
import com.norlavo.base.database.SickTreatDao;
import com.norlavo.base.database.UserSession;
import com.norlavo.base.service.SickFeeHttpService;
import com.norlavo.base.service.SickFeeRatioHttpService;
import com.norlavo.base.service.SickRatioHttpService;
import com.norlavo.base.service.SickResultHttpService;
import com.norlavo.base.service.SicktreatHttpService;
import com.norlavo.stub.server.AppServer;
import com.norlavo.work.fragment.SickToolFragment;
import com.norlavo.work.model.BodyRecord;
import com.norlavo.work.model.ExerciseRecord;
import com.norlavo.work.model.Measurement;
import com.yp.hens.activity.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J29-J33: treatment records, history, drugs by barcode, experience search, uploads. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentJobsTest {
	/**
	 * Set in setUp, and only after the server property is published.
	 */
	private Context ctx;
	private final SickTreatDao dao = new SickTreatDao();

	@Before
	public void setUp() {
		System.setProperty("hens.server", AppServer.start(0));
		ctx = RuntimeEnvironment.getApplication();
		// The "unsickdata" setting is turned off in the shared "setting" preferences before each
		// test.
		ctx.getSharedPreferences("setting", 0).edit().putBoolean("unsickdata", false).commit();
	}

	private static void text(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	private static void tap(Activity a, int id) {
		PersonsJobsTest.tap(a.findViewById(id));
	}

	private static void choose(Activity a, int item) {
		// Clicks the item at this position in the most recent dialog on the screen, then runs what
		// the click posted.
		shadowOf(lastOn(a)).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A new signed-in user with a home address in the city and these treatments on the server. */
	private static void userIn(String city, String... sick) throws Exception {
		// Each call signs in a new user, uploads one device with the given city, and then uploads
		// that user's treatments. The last call leaves its user signed in.
		login();
		get("app/uploadEquipment.action?list=" + URLEncoder.encode("{\"equiList\":[{\"equipmentid\":\"d1\",\"city\":\"" + city + "\"}]}", "UTF-8"));
		get("hslogin/uploadSick.action?list=" + URLEncoder.encode("{\"sickList\":[" + String.join(",", sick) + "]}", "UTF-8"));
	}

	private static String sick(int id, String person, String disease, String hospital) {
		// Each treatment is marked 有效果 with cure type 医院, matching the filters the experience
		// search uses.
		return "{\"id\":" + id + ",\"personid\":\"" + person + "\",\"diseasetype\":\"" + disease
				+ "\",\"treateffect\":\"有效果\",\"curetype\":\"医院\",\"hospital\":\"" + hospital + "\"}";
	}

	private static String page(Activity host, int id) throws Exception {
		tap(host, id);
		// The tapped view starts a page with a full URL extra. The server root is cut off so the
		// path can be fetched from the stub server.
		return get(shadowOf(host).getNextStartedActivity().getStringExtra("url").substring(ApiUrls.root().length()));
	}

	private static void answer(Activity a, int viewId, int result, Intent data) {
		a.findViewById(viewId).performClick();
		// Clicks the view, then delivers the result to the request it started for a result. The
		// screen handles the reply as if the picker or scanner had returned.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, result, data);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void treatmentIsSavedUploadedOpenedUpdatedAndDeleted() throws Exception {
		login();
		Activity a = Robolectric.buildActivity(SickTreatActivity.class, new Intent().putExtra("personid", "1")).setup().get();
		text(a, R.id.tv_diseasetype, "咳嗽");
		tap(a, R.id.rl_curetype);
		// The first cure type in the list is 医院, which is stored and checked below.
		choose(a, 0);
		text(a, R.id.et_hospital, "瑞金医院");
		text(a, R.id.et_department, "呼吸科");
		text(a, R.id.et_doctor, "王医生");
		text(a, R.id.et_fee, "35");
		tap(a, R.id.lay_input_more);
		tap(a, R.id.rl_ifremide);
		choose(a, 0);
		assertEquals("是", ((TextView) a.findViewById(R.id.tv_ifremide)).getText().toString());
		View medical = a.findViewById(R.id.lay_sick_medical);
		layOut(medical);
		// Choosing 是 shows the medicine section, which must have a real height once laid out.
		assertTrue(medical.isShown() && medical.getHeight() > 0);
		ExerciseRecord byHand = new ExerciseRecord();
		byHand.setPace("止咳糖浆");
		// One drug is added by hand and one by scanning a barcode. The scanned code is looked up
		// on the server, so the test waits until both drugs are in the list.
		answer(a, R.id.tv_adddrugInfo, Activity.RESULT_OK, new Intent().putExtra("druglist", new ArrayList<>(Arrays.asList(byHand))));
		answer(a, R.id.tv_barcodeScan, Activity.RESULT_OK, new Intent().putExtra("result", "6901234567892"));
		waitFor(() -> ((SickTreatActivity) a).drugList.size() == 2);
		BodyRecord images = new BodyRecord();
		images.setImage1("r1.jpg");
		// The image screen's result is delivered with code 2.
		answer(a, R.id.bt_img, 2, new Intent().putExtra("sick", images));
		a.findViewById(R.id.tv_save).performClick();
		assertEquals(SicktreatHttpService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
		// The saved record's getters carry the form fields: the cure type in getDistance and
		// hospital, department and doctor in getHeight, getAge and getGender. The barcode drug is
		// the second drug, and its code is in getTotalTime.
		ExerciseRecord saved = (ExerciseRecord) dao.queryByPersonId(ctx, "1").get(0);
		assertEquals("医院", saved.getDistance());
		assertEquals("瑞金医院 呼吸科 王医生", saved.getHeight() + " " + saved.getAge() + " " + saved.getGender());
		assertEquals("6901234567892", ((ExerciseRecord) dao.queryDrugs(ctx, saved.getRecordId()).get(1)).getTotalTime());
		assertEquals(1, dao.queryImages(ctx, saved.getRecordId()).size());
		waitFor(() -> get("hslogin/downloadSickInfo.action").contains("r1.jpg"));

		Intent look = new Intent().putExtra("request", "look").putExtra("sick", saved);
		Activity b = Robolectric.buildActivity(SickTreatActivity.class, look).setup().get();
		assertEquals("医院", ((TextView) b.findViewById(R.id.tv_curetype)).getText().toString());
		text(b, R.id.et_fee, "50");
		// In look mode, updating stores the new fee (read by getSteps) and closes with result code
		// 2.
		b.findViewById(R.id.bt_up).performClick();
		assertEquals(2, shadowOf(b).getResultCode());
		assertEquals("50", ((ExerciseRecord) dao.queryByPersonId(ctx, "1").get(0)).getSteps());
		Activity c = Robolectric.buildActivity(SickTreatActivity.class, look).setup().get();
		c.findViewById(R.id.bt_del).performClick();
		// Deleting needs the confirm dialog's positive button. It closes with code 3, and the
		// record is also removed from the server.
		positive(c);
		assertEquals(3, shadowOf(c).getResultCode());
		assertEquals(0, dao.queryByPersonId(ctx, "1").size());
		waitFor(() -> !get("hslogin/downloadSickInfo.action").contains("r1.jpg"));
	}

	@Test
	public void historyListsNewestFirstAndOpensLookMode() {
		// The record ids come from queryMaxId + 1, so the three records get consecutive ids.
		for (String day : new String[] { "2026-01-05", "2026-03-01", "" }) { // "": a record synced without a start date
			dao.insertTreat(ctx, new ExerciseRecord(dao.queryMaxId(ctx) + 1, "2", day, "咳嗽", "自行治疗", "9", "",
					"", "", "", "", "", "", "1"), null, null);
		}
		Activity a = Robolectric.buildActivity(SickTreatUpdateActivity.class, new Intent().putExtra("personid", "2")).setup().get();
		ListView list = (ListView) a.findViewById(R.id.list);
		assertEquals("2026-03-01", ((ExerciseRecord) list.getAdapter().getItem(0)).getStartTime());
		// The list is newest first, so position 0 is 2026-03-01. The record without a date sorts
		// after both dated ones, at position 2.
		list.performItemClick(null, 0, 0);
		assertEquals("look", shadowOf(a).getNextStartedActivity().getStringExtra("request"));
		list.performItemClick(null, 2, 2);
		Activity look = Robolectric.buildActivity(SickTreatActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		tap(look, R.id.rl_cu_enddt);
		// The end-date field is filled from the picker's starting date, which must be today.
		positive(look); // the picker's today
		assertEquals(DateUtil.today(), ((TextView) look.findViewById(R.id.tv_cu_enddt)).getText().toString());
	}

	@Test
	public void scannedDrugIsDecodedLookedUpAndReturnedWithItsCode() throws Exception {
		// EAN13Writer draws the 13 digits as a 300 × 80 bar matrix. Each cell is copied into the
		// bitmap as opaque black or white, as a camera photo would show it.
		BitMatrix bars = new EAN13Writer().encode("6901234567892", BarcodeFormat.EAN_13, 300, 80);
		Bitmap photo = Bitmap.createBitmap(bars.getWidth(), bars.getHeight(), Bitmap.Config.ARGB_8888);
		for (int x = 0; x < bars.getWidth(); x++)
			for (int y = 0; y < bars.getHeight(); y++)
				photo.setPixel(x, y, bars.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
		Activity scanner = Robolectric.buildActivity(BarcodeScanActivity.class).setup().get();
		// The photo comes back as the "data" extra of the camera request. The scanner must decode
		// it into the same 13 digits.
		shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertEquals("6901234567892", shadowOf(scanner).getResultIntent().getStringExtra("result"));

		MoreDrugScanActivity form = Robolectric.buildActivity(MoreDrugScanActivity.class).setup().get();
		answer(form, R.id.tv_barcodeScan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
		// The drug name is looked up on the stub server by its code, so the test waits until it
		// appears in the name field.
		waitFor(() -> "阿莫西林胶囊".equals(form.drugNameEdit.getText().toString()));
		form.findViewById(R.id.bt_update).performClick();
		ExerciseRecord drug = (ExerciseRecord) shadowOf(form).getResultIntent().getSerializableExtra("drug");
		assertEquals("6901234567892", drug.getTotalTime());
		// The returned drug keeps the scanned code and has type 1.
		assertEquals(1, drug.getType());
	}

	@Test
	public void experienceSearchListsTheMatchingTreatments() throws Exception {
		userIn("北京", sick(1, "1", "咳嗽", "协和医院"));
		userIn("上海", sick(1, "1", "咳嗽", "瑞金医院"), sick(2, "1", "感冒发烧", "华山医院"));
		// The last user, the one left signed in, has a 咳嗽 treatment for person 1 and another for
		// person 2. The other users are one in 北京 and one in 上海 with a 咳嗽 and a 感冒发烧 treatment.
		userIn("上海", sick(1, "1", "咳嗽", "仁济医院"), sick(2, "2", "咳嗽", "同仁医院"));
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SickToolFragment()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		text(host, R.id.tv_city, "上海");
		text(host, R.id.tv_diseasetype, "咳嗽");
		text(host, R.id.tv_diseaseresult, "有效果");
		text(host, R.id.tv_curetype, "医院");
		String found = page(host, R.id.btn_go), mine = page(host, R.id.lay_my_sick);
		// The search page lists 咳嗽 treatments from every 上海 user. Other diseases and other cities
		// are left out.
		assertTrue(found, found.contains("瑞金医院") && found.contains("仁济医院") && !found.contains("华山医院") && !found.contains("协和医院"));
		// The own-records page shows only the signed-in user's person-1 record: not person 2's,
		// and nothing from other users.
		assertTrue(mine, mine.contains("仁济医院") && !mine.contains("同仁医院") && !mine.contains("瑞金医院"));
	}

	@Test
	public void uploadServicesSendTheirTables() throws Exception {
		login();
		String uid = UserSession.getInstance().getUserId();
		Measurement m = new Measurement();
		m.setLabel("咳嗽");
		m.setValue(3);
		ArrayList<Measurement> ratio = new ArrayList<>(Arrays.asList(m));
		ArrayList<Object> months = new ArrayList<>(Arrays.asList((Object) new Integer[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 }));
		List<String> titles = Arrays.asList("咳嗽");
		// Monthly counts for January to December of 2026 are stored under the single title 咳嗽 for
		// person 1. The fee table's December value is 12.5.
		dao.saveResults(ctx, months, titles, "1", 2026);
		dao.saveSickRatio(ctx, ratio, "1");
		dao.saveFeeRatio(ctx, ratio, "1");
		dao.saveFeeResults(ctx, new ArrayList<>(Arrays.asList((Object) new Double[] { 1d, 2d, 3d, 4d, 5d, 6d, 7d, 8d, 9d, 10d, 11d, 12.5 })), titles, "1", 2026);
		for (Class<? extends Service> s : Arrays.asList(SickResultHttpService.class, SickRatioHttpService.class,
				SickFeeRatioHttpService.class, SickFeeHttpService.class)) {
			// Each upload service is created and started once. It reads its own table and sends it
			// to the server.
			Robolectric.buildService(s).create().startCommand(0, 1);
		}
		String q = "sqlhelper.do?queryid=sicktreat_get%s&userid=" + uid + "&personid=1";
		// Each table is looked for under its query name until all four show a value that was
		// saved.
		waitFor(() -> get(String.format(q, "Result")).contains("MON12")
				&& get(String.format(q, "Ratio")).contains("SICKDAYS")
				&& get(String.format(q, "RatioFee")).contains("咳嗽")
				&& get(String.format(q, "Fee")).contains("12.5"));
	}
}
