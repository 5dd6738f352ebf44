/*
 * Records one injury or illness treatment for a person, or opens an existing record to view,
 * update or delete it. onCreate must set the context, inflater and hint dialog before initViews
 * and initData, because initData uses them. Form values travel in an ExerciseRecord whose
 * generically named fields carry the treatment data. Saving validates the form, inserts the record
 * locally with any images and drugs gathered from child screens and, when the user is logged in,
 * queues an upload of the record as JSON. Helper listeners and handlers built with this activity
 * handle the pickers, dialog buttons and network replies.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavo.app.AppApplication;
import com.norlavo.base.config.Constants;
import com.norlavo.base.database.DateUtil;
import com.norlavo.base.database.GetRequest;
import com.norlavo.base.database.HttpRequest;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.service.SicktreatHttpService;
import com.norlavo.base.view.LoadingDialog;
import com.norlavo.work.model.BodyRecord;
import com.norlavo.work.model.ExerciseRecord;
import com.norlavo.work.store.DialogUtils;
import com.yp.hens.activity.R;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 伤病治疗记录
 * 
 *
 */
public class SickTreatActivity extends Activity implements OnClickListener {

	/**
	 * The local treatment store, which supplies the max id, distinct values for autocomplete, and
	 * insert and update.
	 */
	com.norlavo.base.database.SickTreatDao sickDao;
	com.norlavo.base.database.SickHelper sickHelper;
	private Button btnImage, btnUpdate, btnDelete;
	com.norlavo.base.view.AgeWheelDialog dateWheel;
	TextView dateView;
	String[] choices;
	Intent intent;
	private Context context;
	private LinearLayout moreLayout, buttonLayout,bottomButtonLayout, medicalLayout;
	private RelativeLayout inputMoreLayout;
	ExerciseRecord sick;
	private TextView addDrugView;
	private String personId;
	/**
	 * Read from the "unsickdata" preference with a default of true, and written to false when the
	 * hint's OK button is pressed.
	 */
	private boolean showGoldHint;
	private SharedPreferences prefs;
	/**
	 * Set from queryMaxId. newId is this plus one, and a value of zero, together with
	 * showGoldHint, shows the first-use hint.
	 */
	private int recordCount;
	private View dialogView;
	private TextView dialogMessage;

	private Button dialogOkButton;

	private ImageButton dialogCancelButton;

	private AlertDialog dialog;
	private LayoutInflater inflater;
	com.norlavo.base.database.Helper helper;
	private TextView backView, saveView;
	TextView diseaseTypeView, startDateView, cureTypeView, endDateView, effectView, removeRemindView;
	private TextView dialogTitle;
	private EditText noteEdit, feeEdit;
	private AutoCompleteTextView hospitalEdit, departmentEdit, doctorEdit;
	private RelativeLayout cureTypeLayout, diseaseTypeLayout, startDateLayout, endDateLayout, effectLayout,
			removeRemindLayout;
	/**
	 * The id given to a record created on this screen: recordCount + 1, so a stored max of 7 gives
	 * 8.
	 */
	private int newId;
	String imageFileName = System.currentTimeMillis() + ".jpg";
	/**
	 * Every date on this screen is parsed and shown with this one pattern, so comparisons and
	 * stored text agree.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private DateUtil dateUtil=new DateUtil();
	/**
	 * Holds the last scanned code, set before the lookup request is queued.
	 */
	String barcode = null;
	/**
	 * Stays null until the image picker returns, and is passed to insertTreat as it stands.
	 */
	private List imageRecords = null;
	/**
	 * Stays null until the drug screen (request 17) returns a list.
	 */
	List drugList = null;
	private Builder dialogBuilder = null;
	/**
	 * These are built during construction, before onCreate, and each holds this activity. The two
	 * handlers receive the replies to the barcode lookup and to the record upload.
	 */
	private OnClickListener dateClickListener = new SickTreatDateClickListener(SickTreatActivity.this);  
	private OnClickListener typeClickListener = new SickTreatOptionClickListener(SickTreatActivity.this);
	Handler barcodeHandler = new SickTreatGoodsHandler(SickTreatActivity.this);
	Handler uploadHandler = new SickTreatSyncResultHandler(SickTreatActivity.this);

	
	/**
	 * Must run after setContentView, since every lookup here needs the inflated layout.
	 */
	private void initViews() {
		addDrugView = (TextView) this.findViewById(R.id.tv_adddrugInfo);
		moreLayout = (LinearLayout) this.findViewById(R.id.lay_sick_more);
		inputMoreLayout = (RelativeLayout) this.findViewById(R.id.lay_input_more);
		medicalLayout = (LinearLayout) this.findViewById(R.id.lay_sick_medical);
		diseaseTypeView = (TextView) this.findViewById(R.id.tv_diseasetype);
		startDateView = (TextView) this.findViewById(R.id.tv_cu_startdt);
		cureTypeView = (TextView) this.findViewById(R.id.tv_curetype);
		endDateView = (TextView) this.findViewById(R.id.tv_cu_enddt);
		effectView = (TextView) this.findViewById(R.id.tv_treat_effect);
		removeRemindView = (TextView) this.findViewById(R.id.tv_ifremide);
		hospitalEdit = (AutoCompleteTextView) this.findViewById(R.id.et_hospital);
		departmentEdit = (AutoCompleteTextView) this.findViewById(R.id.et_department);
		doctorEdit = (AutoCompleteTextView) this.findViewById(R.id.et_doctor);
		noteEdit = (EditText) this.findViewById(R.id.et_note);
		feeEdit = (EditText) this.findViewById(R.id.et_fee);
		// Accepts digits and one decimal point but no sign, so a fee can be fractional but not
		// negative.
		feeEdit.setKeyListener(new DigitsKeyListener(false, true));
		backView = (TextView) this.findViewById(R.id.tv_back);
		saveView = (TextView) this.findViewById(R.id.tv_save);
		btnImage = (Button) this.findViewById(R.id.bt_img);
		diseaseTypeLayout = (RelativeLayout) this.findViewById(R.id.rl_diseasetype);
		startDateLayout = (RelativeLayout) this.findViewById(R.id.rl_cu_startdt);
		endDateLayout = (RelativeLayout) this.findViewById(R.id.rl_cu_enddt);
		effectLayout = (RelativeLayout) this.findViewById(R.id.rl_treat_effect);
		removeRemindLayout = (RelativeLayout) this.findViewById(R.id.rl_ifremide);
		cureTypeLayout = (RelativeLayout) this.findViewById(R.id.rl_curetype);
		btnUpdate = (Button) this.findViewById(R.id.bt_up);
		btnDelete = (Button) this.findViewById(R.id.bt_del);
		buttonLayout = (LinearLayout) this.findViewById(R.id.llay_button);
		bottomButtonLayout=(LinearLayout) this.findViewById(R.id.ll_button);

		// New records default to today's start date, and initData overwrites it in "look" mode.
		startDateView.setText(dateUtil.today());
		addDrugView.setOnClickListener(this);
		inputMoreLayout.setOnClickListener(this);
		backView.setOnClickListener(this);
		saveView.setOnClickListener(this);
		btnImage.setOnClickListener(this);
		startDateLayout.setOnClickListener(dateClickListener);
		endDateLayout.setOnClickListener(dateClickListener);
		// The four option rows share one listener instance, as the two date rows do.
		cureTypeLayout.setOnClickListener(typeClickListener);
		diseaseTypeLayout.setOnClickListener(typeClickListener);
		effectLayout.setOnClickListener(typeClickListener);
		removeRemindLayout.setOnClickListener(typeClickListener);
		btnUpdate.setOnClickListener(this);
		btnDelete.setOnClickListener(this);
		findViewById(R.id.tv_barcodeScan).setOnClickListener(this);
	}

	private void initData() {

		// Relies on the context and inflater set in onCreate and on the views found by initViews.
		sickDao = new com.norlavo.base.database.SickTreatDao();
		sickHelper = new com.norlavo.base.database.SickHelper();
		recordCount = this.sickDao.queryMaxId(context);
		prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		showGoldHint = prefs.getBoolean("unsickdata", true);
		newId = recordCount + 1;
		intent=getIntent();
		// In "look" mode the intent must also carry a "sick" record, because its getters are
		// called straight away.
		personId = (String) intent.getSerializableExtra("personid");
		sick=(ExerciseRecord)intent.getSerializableExtra("sick");
		// In "look" mode, save and the bottom bar are hidden, the update and delete buttons and
		// the expanded section are shown, and the stored record is copied into the form. The
		// fields map as endTime to disease type, distance to cure type, steps to fee, heartRate to
		// end date, speed to effect, weight to reminder, height, age and gender to hospital,
		// department and doctor, and calories to note.
		if("look".equals(intent.getStringExtra("request"))){
			saveView.setVisibility(View.INVISIBLE);
			bottomButtonLayout.setVisibility(View.INVISIBLE);
			buttonLayout.setVisibility(View.VISIBLE);
			
			inputMoreLayout.setVisibility(View.GONE);
			moreLayout.setVisibility(View.VISIBLE);
			diseaseTypeView.setText(sick.getEndTime());
			startDateView.setText(sick.getStartTime());
			cureTypeView.setText(sick.getDistance());
			// This runs before the hospital, department and doctor fields are filled, so for
			// non-medical types it clears them and they are then refilled from the record.
			updateMedicalVisibility(sick.getDistance());
			feeEdit.setText(String.valueOf(sick.getSteps()));
			endDateView.setText(sick.getHeartRate());
			effectView.setText(sick.getSpeed());
			removeRemindView.setText(sick.getWeight());
			hospitalEdit.setText(sick.getHeight());
			departmentEdit.setText(sick.getAge());
			doctorEdit.setText(sick.getGender());
			noteEdit.setText(sick.getCalories());
			// The start date can no longer be changed through its picker, while the end date row
			// keeps its listener.
			startDateLayout.setOnClickListener(null);
		}
		// The hint is shown only while the preference is still true and no record exists yet.
		if (showGoldHint&&recordCount==0) {
			dialogView = this.inflater.inflate(R.layout.dialog_get_gold, null);
			this.dialogMessage = (TextView) this.dialogView.findViewById(R.id.tvMessage);
			dialogOkButton = (Button) this.dialogView.findViewById(R.id.btnOK);
			this.dialogCancelButton = (ImageButton) this.dialogView.findViewById(R.id.imgCancel);
			dialogTitle = (TextView) this.dialogView.findViewById(R.id.customviewtvTitle);
			dialogTitle.setText("提示");
			dialogOkButton.setText("不再提示");
			dialogMessage.setText(Constants.SICK_DATA_HINT);
			// Both buttons route to onClick through their ids btnOK and imgCancel.
			dialogOkButton.setOnClickListener(this);
			this.dialogCancelButton.setOnClickListener(this);
			DialogUtils.showDialog(context, this.dialog, this.dialogView);
		}
		// Each field suggests values already stored for its own column.
		setupAutoComplete(hospitalEdit, "hospital");
		setupAutoComplete(departmentEdit, "department");
		setupAutoComplete(doctorEdit, "doctor");
	}

	/**
	 * Uses reflection to write the private mShowing field declared on the direct superclass of the
	 * dialog's class, so the platform's flag for whether the dialog is shown takes the given
	 * value. Any failure, such as that field not existing there, is printed and ignored.
	 */
	void setDialogShowing(DialogInterface dialog, boolean shown) {
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, shown);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupAutoComplete(AutoCompleteTextView acTextView, String type) {
		List<String> tempList = sickDao.queryDistinct(this, type);
		// With no stored values no adapter is set, and the field stays plain text entry.
		if (tempList.size() > 0) {
			// The one-slot array only fixes the element type: toArray fills it when there is
			// exactly one value and otherwise returns a correctly sized array.
			String[] tempArray = tempList.toArray(new String[1]);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item_historydata, tempArray);

			acTextView.setAdapter(adapter);
			// The widget treats a threshold at or below zero as 1, so suggestions appear after the
			// first character.
			acTextView.setThreshold(0);
		}
	}

	/**
	 * Wraps one record as {sickList:[...]}, maps its fields to server keys, attaches its images
	 * and drugs by record id together with the flag "insert" or "update", and queues an
	 * HttpRequest whose reply goes to uploadHandler.
	 */
	void uploadSick(ExerciseRecord sick, String flag) {
		JSONObject baseJson = new JSONObject();
		JSONArray sickArray = new JSONArray();
		try {
			// A null record still sends an empty sickList.
			if (sick != null) {
				JSONObject sickJson = new JSONObject();
				sickJson.put("id", sick.getRecordId());
				sickJson.put("personid", sick.getSportType());
				sickJson.put("createdt", dateFormat.format(new Date()));
				sickJson.put("custartdt", sick.getStartTime());
				sickJson.put("curetype", sick.getDistance());
				sickJson.put("diseasetype", sick.getEndTime());
				sickJson.put("fee", sick.getSteps());
				sickJson.put("note", sick.getCalories());
				sickJson.put("cuenddt", sick.getHeartRate());
				sickJson.put("treateffect", sick.getSpeed());
				sickJson.put("ifremide", sick.getWeight());
				sickJson.put("hospital", sick.getHeight());
				sickJson.put("department", sick.getAge());
				sickJson.put("doctor", sick.getGender());
				sickJson.put("other", sick.getRemark());
				// The month comes from the record's userId field, which saveSick fills with the
				// start month.
				sickJson.put("month", sick.getUserId());
				sickJson.put("imgList", imagesToJson(sick.getRecordId()));
				sickJson.put("drugList", drugsToJson(sick.getRecordId()));
				sickJson.put("flag", flag);
				sickArray.put(sickJson);
			}

			baseJson.put("sickList", sickArray);
			List uploadList = new ArrayList();
			// The JSON text is sent as one string value under the key "list", inside a one-element
			// list of parameter maps.
			Map<String, String> map = new HashMap<String, String>();
			map.put("list", baseJson.toString());
			uploadList.add(map);
			String urlPath = "hslogin/uploadSick.action?";
			// 发送数据
			RequestQueue.add(new HttpRequest(uploadHandler, urlPath, null, uploadList));

		} catch (Exception e) {
			// A JSON or queueing failure is only printed, with no toast and no retry.
			e.printStackTrace();

		}
	}

	private JSONArray imagesToJson(int recordId) {
		return SicktreatHttpService.imagesToJson(context, recordId);
	}

	private JSONArray drugsToJson(int recordId) {
		return SicktreatHttpService.drugsToJson(context, recordId);
	}

	void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/***
	 * 弹出选择下拉框
	 * @param choices
	 * @param view
	 * @param title
	 */
	final void showChoiceDialog(String[] choices, final TextView view, String title) {
		// The chosen item is handled by OptionSelectListener, which is given the target view, the
		// choices and the title.
		Builder choiceBuilder = new AlertDialog.Builder(this);
		choiceBuilder.setTitle(title);
		choiceBuilder.setItems(choices, new OptionSelectListener(SickTreatActivity.this,view,choices,title));
		choiceBuilder.show();

	}

	/***
	 * 根据治疗类型显示或隐藏就医信息
	 * @param type
	 */
	void updateMedicalVisibility(String type) {
		// Only the two literal cure types shown here display the medical section. Any other value,
		// including empty, hides it and clears the three fields so stale values are not saved. The
		// type must not be null.
		if (type.equals("医院") || type.equals("社区门诊")) {
			medicalLayout.setVisibility(View.VISIBLE);
		} else {
			medicalLayout.setVisibility(View.GONE);
			departmentEdit.setText("");
			doctorEdit.setText("");
			hospitalEdit.setText("");
		}
	}

	/**
	 * Checks the form in a fixed order and toasts only the first rule that fails: disease type
	 * chosen, start not after today, cure type chosen, end (if given) after the start and not
	 * after today, and fee filled.
	 */
	private void saveSick() {
		try {
			// An unparsable start date raises ParseException, which is caught below, so nothing is
			// saved and no message is shown.
			Date startDateValue = this.dateFormat.parse(this.startDateView.getText().toString());
			Date endDateValue = null;
			if (!this.endDateView.getText().toString().equals("")) {
				endDateValue = this.dateFormat.parse(this.endDateView.getText().toString());
			}
			// endDatetime stays empty when no end date was entered, and a parsed end date is
			// formatted again in the same pattern.
			String endDatetime = "";
			if (endDateValue != null) {
				endDatetime = this.dateFormat.format(endDateValue);
			}
			if("".equals(diseaseTypeView.getText().toString())){
				showToast("请选择伤病类别!");
			} else if (startDateValue.getTime() > this.dateFormat.parse(dateUtil.today()).getTime()) {
				// 判断开始日期合法性判断
				showToast("治疗开始时间不能超过今天!");
				startDateView.setText(dateUtil.today());
			} else if (this.cureTypeView.getText().toString().equals("")) {
				showToast("请选择治疗类型!");
			} else if ((endDateValue != null) && (endDateValue.getTime() <= startDateValue.getTime())) {
				showToast("治疗结束日期只能大于于开始日期!");
				endDateView.setText(dateUtil.today());
			} else if ((endDateValue != null) && (endDateValue.getTime() > this.dateFormat.parse(dateUtil.today()).getTime())) {
				showToast("治疗结束日期不能超过今天!");
				endDateView.setText(dateUtil.today());
			} else if (this.feeEdit.getText().toString().equals("")) {
				showToast("请填写本次治疗费用!");
			} else {
				String feeValue = this.feeEdit.getText().toString();
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(startDateValue);

				// Calendar.MONTH counts from zero, so March gives 2 and is stored as "3".
				int recordMonth = calendar.get(Calendar.MONTH) + 1;
				// Constructor order is id, person, start, disease type, cure type, fee, note, end,
				// effect, reminder, hospital, department, doctor and month.
				ExerciseRecord sick = new ExerciseRecord(this.newId, this.personId, this.dateFormat.format(startDateValue), 
						this.diseaseTypeView.getText().toString(), this.cureTypeView.getText().toString(), feeValue, this.noteEdit.getText().toString(), 
						endDatetime, this.effectView.getText().toString(), this.removeRemindView.getText().toString(), this.hospitalEdit.getText().toString(), 
						this.departmentEdit.getText().toString(), this.doctorEdit.getText().toString(), String.valueOf(recordMonth));

				// Stores the record with the picked images and drugs, either of which may be null,
				// and returns a status string.
				String result = this.sickDao.insertTreat(this, sick, this.imageRecords, this.drugList);
				Log.e("savaSickTreat", result);
				// On success the reminder question follows, and its buttons decide what happens
				// next. A result other than SUCC or FAIL is only logged, and the screen stays
				// open.
				if (result.equals("SUCC")) {
					showToast("保存成功！");
					if (AppApplication.getInstance().isLoggedIn()) {
						uploadSick(sick, "insert");
						// The background upload also resends the user's records an earlier upload missed.
						startService(new Intent(this, SicktreatHttpService.class));
					}
					askRemind();
				} else if (result.equals("FAIL")) {
					showToast("保存失败！");
					// After a failure the screen closes and the form is discarded.
					finish();
				}

			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private void queryBarcode(String code) {
		barcode = code;
		// Shows a loading dialog, and the reply goes to barcodeHandler.
		LoadingDialog.show(this, "加载服务器数据中...", 3, 0);
		// Uri.encode escapes the scanned text, so spaces or "&" in it can't split the query
		// string.
		String url = "api/getBarcodeInfo.action?code=" + Uri.encode(code);
		RequestQueue.add(new GetRequest(barcodeHandler, url));
	}

	private void updateSick() {
		// Copies the form back into the record passed in by the launcher. The two self-assignments
		// leave the id and person unchanged.
		sick.setRecordId(sick.getRecordId());
		sick.setSportType(sick.getSportType());
		sick.setEndTime(diseaseTypeView.getText().toString());
		sick.setStartTime(startDateView.getText().toString());
		sick.setDistance(cureTypeView.getText().toString());
		sick.setHeartRate(endDateView.getText().toString());
		sick.setSteps(feeEdit.getText().toString());
		sick.setSpeed(effectView.getText().toString());
		sick.setWeight(removeRemindView.getText().toString());
		sick.setHeight(hospitalEdit.getText().toString());
		sick.setAge(departmentEdit.getText().toString());
		sick.setGender(doctorEdit.getText().toString());
		sick.setCalories(noteEdit.getText().toString());
		// The local update comes before the optional upload, and the screen then returns result
		// code 2 with the launching intent.
		this.sickDao.updateTreat(this, sick);
		if (AppApplication.getInstance().isLoggedIn()) {
			uploadSick(sick, "update");
		}
		this.setResult(2, intent);
		this.finish();
	}

	private void confirmDelete() {
		Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("删除").setMessage("是否确定删除该记录?");
		// Deletion happens only in the positive button's listener, and cancel has its own
		// listener.
		dialogBuilder.setPositiveButton("确定", new SickTreatDeleteListener(SickTreatActivity.this)).setNegativeButton("取消", new SickTreatDeleteCancelListener(this));

		dialogBuilder.show();
	}

	private void askRemind() {
		Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("提示").setMessage("是否要治疗提醒?");
		dialogBuilder.setPositiveButton("是", new SickTreatClockListener(SickTreatActivity.this)).setNegativeButton("否", new DialogCancelFinishListener(SickTreatActivity.this));
		// Touches outside the dialog don't close it, so the user answers through its buttons.
		dialogBuilder.show().setCanceledOnTouchOutside(false);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request codes match those started in onClick: 1 for the barcode scan, 2 for the
		// image picker and 17 for the drug list.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				// The scanned text arrives under the "result" extra.
				queryBarcode(bundle.getString("result"));
			}
			break;
		case 2:
			// The image picker signals success with result code 2, not RESULT_OK.
			if (resultCode == 2) {
				Toast.makeText(this, "上传图片成功", Toast.LENGTH_LONG).show();
				if (data != null) {
					BodyRecord datas = (BodyRecord) data.getSerializableExtra("sick");
					// Each return replaces the earlier list. Every non-null report path from slots
					// 1 to 9 becomes an ExerciseRecord whose totalCalories field carries the path,
					// kept in slot order, so paths 1 and 3 give a two-item list.
					imageRecords = new ArrayList();
					if (datas.getReportPath1() != null) {
						ExerciseRecord image = new ExerciseRecord();
						image.setTotalCalories(datas.getReportPath1());
						imageRecords.add(image);
					}
					if (datas.getReportPath2() != null) {
						ExerciseRecord image = new ExerciseRecord();
						image.setTotalCalories(datas.getReportPath2());
						imageRecords.add(image);
					}
					if (datas.getReportPath3() != null) {
						ExerciseRecord image = new ExerciseRecord();
						image.setTotalCalories(datas.getReportPath3());
						imageRecords.add(image);
					}
					if (datas.getReportPath4() != null) {
						ExerciseRecord image = new ExerciseRecord();
						image.setTotalCalories(datas.getReportPath4());
						imageRecords.add(image);
					}
					if (datas.getReportPath5() != null) {
						ExerciseRecord image = new ExerciseRecord();
						image.setTotalCalories(datas.getReportPath5());
						imageRecords.add(image);
					}
					if (datas.getReportPath6() != null) {
						ExerciseRecord image = new ExerciseRecord();
						image.setTotalCalories(datas.getReportPath6());
						imageRecords.add(image);
					}
					if (datas.getReportPath7() != null) {
						ExerciseRecord image = new ExerciseRecord();
						image.setTotalCalories(datas.getReportPath7());
						imageRecords.add(image);
					}
					if (datas.getReportPath8() != null) {
						ExerciseRecord image = new ExerciseRecord();
						image.setTotalCalories(datas.getReportPath8());
						imageRecords.add(image);
					}
					if (datas.getReportPath9() != null) {
						ExerciseRecord image = new ExerciseRecord();
						image.setTotalCalories(datas.getReportPath9());
						imageRecords.add(image);
					}
				}
			}
			break;
		case 17:
			if (resultCode == RESULT_OK) {
				this.showToast("药品信息添加成功！");
				// Replaces any drug list returned earlier.
				drugList = (List) data.getSerializableExtra("druglist");
			}
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_save:
			saveSick();
			break;
		case R.id.lay_input_more:
			this.inputMoreLayout.setVisibility(View.GONE);
			this.moreLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_barcodeScan:
			Intent intent = new Intent(SickTreatActivity.this, BarcodeScanActivity.class);
			// CLEAR_TOP reuses an existing scanner in the task and finishes the activities above
			// it rather than stacking a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 1);
			break;
		case R.id.tv_adddrugInfo:
			startActivityForResult(new Intent(this, MoreDrugListActivity.class), 17);
			break;
		case R.id.bt_img:
			Intent imageIntent = new Intent();
			imageIntent.setClass(this, SelectImagesActivity.class);
			startActivityForResult(imageIntent, 2);
			break;
		case R.id.bt_del://删除
			confirmDelete();
			break;
		case R.id.bt_up:
			updateSick();
			break;
		case R.id.imgCancel:
			// Cancel only closes the hint, so it shows again next time while the preference stays
			// true.
			this.dialog.dismiss();
			break;
		case R.id.btnOK:
			// commit writes at once, and false keeps the hint from showing on later visits.
			prefs.edit().putBoolean("unsickdata", false).commit();
			this.dialog.dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sicktreat);
		// The context, inflater and dialog must exist before initData, which uses them for the
		// preferences and the hint dialog.
		context = this;
		helper = new com.norlavo.base.database.Helper();
		inflater = LayoutInflater.from(this.context);
		dialogBuilder = new AlertDialog.Builder(this.context);
		dialog = this.dialogBuilder.create();
		initViews();
		initData();
	}
}
