/*
 * Screen for entering a new body-check record (check date, height, weight, BMI, waist, eyesight,
 * blood type, report images), or for viewing, updating and deleting an existing one. onCreate
 * binds the views and routes every tappable row to onClick, then loadBody reads the launching
 * intent and switches to view mode when the request extra is "look". Most rows open a picker
 * dialog built on the shared dialogBuilder, and its confirm and cancel listeners are separate
 * classes that receive this activity. saveBody and updateBody read the values from the text views,
 * write them through BodyDao and, when the app reports a logged-in user, send the record as JSON
 * through uploadBody before finishing. Report image paths come back from SelectImagesActivity in
 * onActivityResult and are held in fields until saveBody uses them.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavo.app.AppApplication;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.HttpRequest;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.view.PickerConfig;
import com.norlavo.base.view.WheelViewInDialog;
import com.norlavo.work.model.BodyRecord;
import com.norlavo.work.store.UserPrefs;
import com.yp.hens.activity.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BodyInputActivity extends Activity implements View.OnClickListener {
	/**
	 * Tappable rows; bindViews gives each one this activity as its click listener, and onClick
	 * dispatches on the view id.
	 */
	private RelativeLayout checkDateLayout, heightLayout, weightLayout,
			bmiLayout, waistLayout, leftEyeLayout, rightEyeLayout,
			bloodLayout, reportsLayout, standardLayout,moreLayout;
	private TextView saveView, backView, bmiView, reportsView, standardView;
	/**
	 * The displayed text of these views is the record's value: saveBody and updateBody read each
	 * field straight from getText().
	 */
	TextView checkDateView, heightView, weightView, waistView, leftEyeView,
			rightEyeView, bloodView;
	private Button inputMoreButton, updateButton, deleteButton;
	Intent intent;
	/**
	 * Picker holders that are rebuilt each time a dialog opens; sizePicker is shared by the height
	 * and waist dialogs, so it holds whichever of the two was opened last.
	 */
	com.norlavo.base.view.LengthPickerView sizePicker;
	com.norlavo.base.view.WeightPickerView weightPicker;
	com.norlavo.base.view.AgeWheelDialog dateWheel;
	com.norlavo.base.view.EyePickerView eyePicker;
	/**
	 * Record passed in the "body" extra; it stays null when the caller supplies none, and both the
	 * "look" branch of loadBody and updateBody dereference it.
	 */
	BodyRecord body;
	private String personId;

	private static final String[] bloodTypes = new String[] {"A", "B", "AB", "O"};

	com.norlavo.base.database.BodyDao dao = new com.norlavo.base.database.BodyDao();
	/**
	 * One builder is reused for every picker dialog; each show call sets the title, view and both
	 * buttons again, so values from an earlier dialog are replaced.
	 */
	private AlertDialog.Builder dialogBuilder = null;
	private LinearLayout moreInputLayout, buttonLayout,moreInfoLayout;
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Today's date, written into the check date view by bindViews so a new record starts with a
	 * non-empty date.
	 */
	String currentDate = com.norlavo.base.database.DateUtil.today();
	/**
	 * Report image paths stay null until onActivityResult fills them, and saveBody passes all nine
	 * into the new record.
	 */
	private String reportPath1=null,reportPath2=null,reportPath3=null,reportPath4=null,reportPath5=null,reportPath6=null,reportPath7=null,reportPath8=null,reportPath9=null;
	private NetworkChecker networkChecker;
	private UserPrefs userPrefs;
	public AppApplication app;

	/**
	 * Receives the responses of upload requests queued by uploadBody.
	 */
	Handler resultHandler = new BodyInputHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_body_input);
		userPrefs = new UserPrefs(getApplicationContext(),
				ApiUrls.PREFS_NAME);
		dialogBuilder = new AlertDialog.Builder(this);
		networkChecker = new NetworkChecker(this);

		// bindViews must run first, because loadBody writes into the views it looks up.
		bindViews();
		loadBody();
	}

	private void loadBody() {
		app=AppApplication.getInstance();
		intent = getIntent();
		// personId is used only when saveBody builds a new record; updateBody keeps the person id
		// already stored in body.
		personId = (String) intent.getSerializableExtra("personid");
		body = (BodyRecord) intent.getSerializableExtra("body");
		String request = intent.getStringExtra("request");
		// View mode hides save and the add-reports control, shows the update and delete buttons
		// and opens the extra-info section; any other value or a missing extra leaves the blank
		// entry form.
		if ("look".equals(request)) {
			saveView.setVisibility(View.INVISIBLE);
			moreInputLayout.setVisibility(View.INVISIBLE);
			buttonLayout.setVisibility(View.VISIBLE);
			moreLayout.setVisibility(View.GONE);
			moreInfoLayout.setVisibility(View.VISIBLE);
			
			// Replaces the default date that bindViews filled in with the record's own check date.
			checkDateView.setText(body.getCheckDate());
			heightView.setText(body.getHeight());
			weightView.setText(body.getWeight());
			bmiView.setText(body.getBmi());
			waistView.setText(body.getWaist());
			leftEyeView.setText(body.getLeftEye());
			rightEyeView.setText(body.getRightEye());
			bloodView.setText(body.getBlood());
		}
	}

	/**
	 * Builds {"bodyList":[record]} with exactly one element, where flag is "insert" from saveBody
	 * or "update" from updateBody. A JSON error is only printed, and the request is still sent
	 * with whatever had been built so far.
	 */
	final void uploadBody(BodyRecord body, String flag) {
		JSONObject jo = new JSONObject();
		JSONArray ja = new JSONArray();
		try {
			JSONObject bodyJson = new JSONObject();
			bodyJson.put("id", body.getId());
			bodyJson.put("personid", body.getPersonId());
			bodyJson.put("checkdate", body.getCheckDate());
			bodyJson.put("height", body.getHeight());
			bodyJson.put("weight", body.getWeight());
			bodyJson.put("bmi", body.getBmi());
			bodyJson.put("waist", body.getWaist());
			bodyJson.put("lefteye", body.getLeftEye());
			bodyJson.put("righteye", body.getRightEye());
			bodyJson.put("blood", body.getBlood());
			bodyJson.put("reportpath", body.getReportPath());
			bodyJson.put("reportpath1", body.getReportPath1());
			bodyJson.put("reportpath2", body.getReportPath2());
			bodyJson.put("reportpath3", body.getReportPath3());
			bodyJson.put("reportpath4", body.getReportPath4());
			bodyJson.put("reportpath5", body.getReportPath5());
			bodyJson.put("reportpath6", body.getReportPath6());
			bodyJson.put("reportpath7", body.getReportPath7());
			bodyJson.put("reportpath8", body.getReportPath8());
			bodyJson.put("reportpath9", body.getReportPath9());
			// createdate is the sending date in yyyy-MM-dd format, not the check date.
			bodyJson.put("createdate", dateFormat.format(new Date()));
			bodyJson.put("flag", flag);

			ja.put(bodyJson);
			jo.put("bodyList", ja);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The request carries a single parameter, "list", whose value is the whole JSON text.
		List params = new ArrayList();
		Map param = new HashMap();
		param.put("list", jo.toString());
		params.add(param);

		String apiUrl = ApiUrls.UPLOAD_BODY_URL;
		HttpRequest request = new HttpRequest(resultHandler, apiUrl, null,
				params);
		// The request is queued and the callers finish the activity right after, so the response
		// reaches resultHandler after the screen has closed.
		RequestQueue.add(request);
	}

	private void bindViews() {
		checkDateView = (TextView) findViewById(R.id.checkdate);
		heightView = (TextView) findViewById(R.id.height);
		weightView = (TextView) findViewById(R.id.weight);
		bmiView = (TextView) findViewById(R.id.BMI);
		waistView = (TextView) findViewById(R.id.waist);
		leftEyeView = (TextView) findViewById(R.id.lefteye);
		rightEyeView = (TextView) findViewById(R.id.righteye);
		bloodView = (TextView) findViewById(R.id.blood);
		saveView = (TextView) findViewById(R.id.tv_save);
		inputMoreButton = (Button) findViewById(R.id.lay_input_more);
		backView = (TextView) findViewById(R.id.tv_back);
		inputMoreButton = (Button) findViewById(R.id.lay_input_more);
		moreInputLayout = (LinearLayout) findViewById(R.id.ll_input_more);
		buttonLayout = (LinearLayout) findViewById(R.id.lay_button);
		updateButton = (Button) findViewById(R.id.bt_update);
		deleteButton = (Button) findViewById(R.id.bt_delete);
		reportsView = (TextView) findViewById(R.id.tv_body_reports);
		standardView = (TextView) findViewById(R.id.tv_body_standard);
		// setFlags replaces the paint's flags with the underline flag, so these two link rows draw
		// underlined.
		reportsView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		standardView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		checkDateLayout = (RelativeLayout) findViewById(R.id.lay_checkdate);
		heightLayout = (RelativeLayout) findViewById(R.id.lay_height);
		weightLayout = (RelativeLayout) findViewById(R.id.lay_weight);
		bmiLayout = (RelativeLayout) findViewById(R.id.lay_BMI);
		waistLayout = (RelativeLayout) findViewById(R.id.lay_waist);
		leftEyeLayout = (RelativeLayout) findViewById(R.id.lay_lefteye);
		rightEyeLayout = (RelativeLayout) findViewById(R.id.lay_righteye);
		bloodLayout = (RelativeLayout) findViewById(R.id.lay_blood);
		reportsLayout = (RelativeLayout) findViewById(R.id.lay_body_reports);
		standardLayout = (RelativeLayout) findViewById(R.id.lay_body_standard);
		moreLayout = (RelativeLayout) findViewById(R.id.rl_more);
		moreInfoLayout=(LinearLayout) findViewById(R.id.ll_more);

		checkDateLayout.setOnClickListener(this);
		heightLayout.setOnClickListener(this);
		weightLayout.setOnClickListener(this);
		bmiLayout.setOnClickListener(this);
		waistLayout.setOnClickListener(this);
		leftEyeLayout.setOnClickListener(this);
		rightEyeLayout.setOnClickListener(this);
		bloodLayout.setOnClickListener(this);
		saveView.setOnClickListener(this);
		inputMoreButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		reportsLayout.setOnClickListener(this);
		standardLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);

		// Default check date for entry mode; the "look" branch of loadBody overwrites it.
		checkDateView.setText(currentDate);
	}

	/**
	 * Copies every displayed value back into the record that came with the intent, keeps its id
	 * and person id, stores it locally, then uploads it if a user is logged in. Unlike saveBody,
	 * it does not check for an empty date.
	 */
	private void updateBody() {
		body.setId(body.getId());
		body.setPersonId(body.getPersonId());
		body.setCheckDate(checkDateView.getText().toString());
		body.setHeight(heightView.getText().toString());
		body.setWeight(weightView.getText().toString());
		body.setBmi(bmiView.getText().toString());
		body.setWaist(waistView.getText().toString());
		body.setLeftEye(leftEyeView.getText().toString());
		body.setRightEye(rightEyeView.getText().toString());
		body.setBlood(bloodView.getText().toString());

		dao.update(this, body);
		// Result code 2 is what BodyUpdateActivity.onActivityResult reports as a successful edit.
		setResult(2, intent);

		if (app.isLoggedIn()) {
			uploadBody(body, "update");
		}		
		finish();
	}

	/**
	 * Uses a fresh builder rather than the shared dialogBuilder. The deletion itself is carried
	 * out by BodyDeleteConfirmListener.
	 */
	private void confirmDelete() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("删除").setMessage("是否确定删除该记录?");
		builder.setPositiveButton("确定", new BodyDeleteConfirmListener(this))
				.setNegativeButton("取消", new BodyDeleteCancelListener(this));
		builder.show();
	}

	/**
	 * The new id is the largest stored id plus one, so ids stay unique after a delete.
	 */
	private void saveBody() {
		// Example: with stored ids 3 and 7, getMaxId gives 7 and the new record gets id 8.
		int id = dao.getMaxId(this) + 1;
		String personId = this.personId;
		String checkDate = checkDateView.getText().toString();
		String height = heightView.getText().toString();
		String weight = weightView.getText().toString();
		String bmi = bmiView.getText().toString();
		String waist = waistView.getText().toString();
		String leftEye = leftEyeView.getText().toString();
		String rightEye = rightEyeView.getText().toString();
		String blood = bloodView.getText().toString();

		BodyRecord body = new BodyRecord(personId, id, checkDate, height,
				weight, bmi, waist, leftEye, rightEye, blood, reportPath1,reportPath2,reportPath3,reportPath4,
				reportPath5,reportPath6,reportPath7,reportPath8,reportPath9);
		// The check date is the only required field; when it is empty, nothing is stored or
		// uploaded and the screen stays open.
		if (!"".equals(checkDate)) {
			String savebody = dao.insert(this, body);
			// Logs the string that dao.insert returns.
			Log.e("savebody", savebody);
			Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
			if (app.isLoggedIn()) {
				uploadBody(body, "insert");
				Log.e("uploadbody", "uploadbody");
				
			}
			// No setResult call is made here, so the caller receives the default canceled result.
			finish();
		} else {
			Toast.makeText(this, "体检日期不能为空", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The BMI row opens an info page instead of a picker, because the BMI value is computed by
	 * calculateBmi.
	 */
	private void openBmiInfo() {
		Intent intent = new Intent();
		intent.setClass(BodyInputActivity.this, AgreementActivity.class);
		intent.putExtra("url", ApiUrls.BMI_INFO_URL);
		startActivity(intent);
	}

	/**
	 * Computes weight divided by height squared and rounds it to two decimals. Example: height
	 * "1.70" and weight "65" give 65 / 2.89 = 22.4913, then Math.round(2249.13) = 2249, shown as
	 * 22.49. If either text is empty, the old BMI text is kept; non-numeric text throws
	 * NumberFormatException.
	 */
	final void calculateBmi() {
		String height = heightView.getText().toString();
		String weight = weightView.getText().toString();
		if (!"".equals(height) && !"".equals(weight)) {
			double heights = Double.parseDouble(height);
			double weights = Double.parseDouble(weight);
			double BMI = weights / (heights * heights);
			BMI = Math.round(BMI * 100) / 100.0;
			bmiView.setText(String.valueOf(BMI));
		}
	}

	/**
	 * Lists the four blood types on a wheel; WheelPickListener receives the wheel so it can read
	 * the selection when confirmed.
	 */
	private void showBloodTypePicker() {
		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = factory.inflate(R.layout.wheelview_dialog, null);
		WheelViewInDialog select = (WheelViewInDialog) view
				.findViewById(R.id.wv_select);
		select.setOffset(2);
		select.setItems(Arrays.asList(bloodTypes));
		select.setValue(2);

		dialogBuilder.setTitle("血型").setView(view)
				.setPositiveButton("确定", new WheelPickListener(this, select))
				.setNegativeButton("取消", new BloodTypeCancelListener(this)).show();
	}

	/**
	 * Builds a new EyePickerView into the shared eyePicker field each time; the left-eye dialog is
	 * the same apart from its title and listeners.
	 */
	private void showRightEyePicker() {
		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = factory.inflate(R.layout.eyepicker, null);
		PickerConfig mPickerConfig = new PickerConfig(this);
		eyePicker = new com.norlavo.base.view.EyePickerView(view);
		eyePicker.screenHeight = mPickerConfig.getScreenHeight();
		eyePicker.init(5, 0, 0);

		dialogBuilder.setTitle("右眼视力").setView(view).setPositiveButton("确定", new RightEyeConfirmListener(this))
				.setNegativeButton("取消", new RightEyeCancelListener(this)).show();
	}

	private void showLeftEyePicker() {
		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = factory.inflate(R.layout.eyepicker, null);
		PickerConfig mPickerConfig = new PickerConfig(this);
		eyePicker = new com.norlavo.base.view.EyePickerView(view);
		eyePicker.screenHeight = mPickerConfig.getScreenHeight();
		eyePicker.init(5, 0, 0);

		dialogBuilder.setTitle("左眼视力").setView(view)
				.setPositiveButton("确定", new LeftEyeConfirmListener(this))
				.setNegativeButton("取消", new LeftEyeCancelListener(this)).show();
	}

	/**
	 * The weight wheel is built fresh for each dialog, and WeightConfirmListener reads the chosen
	 * value through the weightPicker field.
	 */
	private void showWeightPicker() {
		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = factory.inflate(R.layout.weightpicker, null);
		PickerConfig mPickerConfig = new PickerConfig(this);
		weightPicker = new com.norlavo.base.view.WeightPickerView(view);
		weightPicker.screenHeight = mPickerConfig.getScreenHeight();
		weightPicker.init(60, 0, 0);

		dialogBuilder.setTitle("体重").setView(view)
				.setPositiveButton("确定", new WeightConfirmListener(this))
				.setNegativeButton("取消", new WeightCancelListener(this))
				.show();
	}

	/**
	 * Reuses sizePicker, so opening this dialog replaces any height picker stored there.
	 */
	private void showWaistPicker() {
		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = factory.inflate(R.layout.waistpicker, null);
		PickerConfig mPickerConfig = new PickerConfig(this);
		sizePicker = new com.norlavo.base.view.LengthPickerView(view);
		sizePicker.screenHeight = mPickerConfig.getScreenHeight();
		sizePicker.init(0, 8, 0);

		dialogBuilder.setTitle("腰围").setView(view)
				.setPositiveButton("确定", new WaistConfirmListener(this))
				.setNegativeButton("取消", new WaistCancelListener(this)).show();
	}

	/**
	 * Reuses sizePicker with a different initial setting than the waist dialog.
	 */
	private void showHeightPicker() {
		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = factory.inflate(R.layout.heightpicker, null);
		PickerConfig mPickerConfig = new PickerConfig(this);
		sizePicker = new com.norlavo.base.view.LengthPickerView(view);
		sizePicker.screenHeight = mPickerConfig.getScreenHeight();
		sizePicker.init(1, 7, 0);

		dialogBuilder.setTitle("身高").setView(view)
				.setPositiveButton("确定", new HeightConfirmListener(this))
				.setNegativeButton("取消", new HeightCancelListener(this)).show();
	}

	private void showDatePicker() {
		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = factory.inflate(R.layout.timepicker, null);

		PickerConfig mPickerConfig = new PickerConfig(this);
		dateWheel = new com.norlavo.base.view.AgeWheelDialog(view);
		dateWheel.screenHeight = mPickerConfig.getScreenHeight();

		// The wheel starts on today; Calendar.MONTH is zero-based (January is 0) and is passed to
		// init unchanged.
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentDay = calendar.get(Calendar.DATE);
		com.norlavo.base.view.AgeWheelDialog.setMinYear(currentYear - 1);
		com.norlavo.base.view.AgeWheelDialog.setMinYear(1910);
		dateWheel.init(currentYear, currentMonth, currentDay);

		dialogBuilder.setTitle("体检日期").setView(view)
				.setPositiveButton("确定", new CheckDateConfirmListener(this))
				.setNegativeButton("取消", new CheckDateCancelListener(this)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 comes from the add-reports button in onClick.
		switch (requestCode) {
		case 0:
			// Result code 2 means the images were accepted, and the toast shows even when no data
			// comes back.
			if (resultCode == 2) {
				String message = "上传图片成功";
				Toast.makeText(this, message, Toast.LENGTH_LONG).show();
				if (data != null) {
					// Only report paths 1 to 9 are taken from the returned record; they are kept
					// for the next saveBody.
					BodyRecord result = (BodyRecord) data.getSerializableExtra("body");
					
					reportPath1=result.getReportPath1();
					reportPath2=result.getReportPath2();
					reportPath3=result.getReportPath3();
					reportPath4=result.getReportPath4();
					reportPath5=result.getReportPath5();
					reportPath6=result.getReportPath6();
					reportPath7=result.getReportPath7();
					reportPath8=result.getReportPath8();
					reportPath9=result.getReportPath9();
				}
			}
		}
	}

	/**
	 * Routes each bound view's click by id; ids that are not listed are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_save:
			saveBody();
			break;
		case R.id.lay_checkdate:
			showDatePicker();
			break;
		case R.id.lay_height:
			showHeightPicker();
			break;
		case R.id.lay_weight:
			showWeightPicker();
			break;
		case R.id.lay_BMI:
			openBmiInfo();
			break;
		case R.id.lay_waist:
			showWaistPicker();
			break;
		case R.id.rl_more:
			// Expands the extra-info section in place and hides the row that opened it.
			moreLayout.setVisibility(View.GONE);
			moreInfoLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.lay_lefteye:
			showLeftEyePicker();
			break;
		case R.id.lay_righteye:
			showRightEyePicker();
			break;
		case R.id.lay_blood:
			showBloodTypePicker();
			break;
		case R.id.lay_body_reports: {
			Intent intent = new Intent();
			intent.setClass(BodyInputActivity.this, TribeUrlDetailActivity.class);
			intent.putExtra("url", ApiUrls.BASE_URL+"manage/ClientgetShowtoold.action?showid=5");
			startActivity(intent);
			break;
		}
		case R.id.lay_body_standard: {
			Intent intent = new Intent();
			intent.setClass(BodyInputActivity.this, TribeUrlDetailActivity.class);
			intent.putExtra("url", ApiUrls.BASE_URL+"manage/ClientgetShowtoold.action?showid=4");
			startActivity(intent);
			break;
		}
		case R.id.lay_input_more: {
			Intent intent = new Intent();
			intent.setClass(BodyInputActivity.this,
					SelectImagesActivity.class);
			// Request code 0 ties the result to the case handled in onActivityResult.
			startActivityForResult(intent, 0);
			break;
		}
		case R.id.bt_delete:
			confirmDelete();
			break;
		case R.id.bt_update:
			updateBody();
			break;
		default:
			break;
		}
	}
}
