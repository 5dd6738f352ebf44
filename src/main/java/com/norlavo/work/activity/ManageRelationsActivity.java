/*
 * Provides the screen for adding a related person, or for viewing, editing and deleting one, with
 * records stored through PersonHelper. onCreate reads the device ANDROID_ID and creates the dialog
 * builder before initViews runs. initViews reads the "person" extra and the "request" mode ("add"
 * or "look"), then picks which buttons show and fills the form. A head photo comes from the camera
 * (request 1) or the gallery (request 2) and goes to the system crop screen (request 3). The
 * cropped bitmap is shown, written as a PNG named from deviceId plus the person id, and handed to
 * an upload thread. Save and update build a PersonInfo from the form fields and the shared
 * photoPath, set a result and finish.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.AgeCalculator;
import com.norlavo.base.database.Helper;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.base.view.AgeWheelDialog;
import com.norlavo.base.view.CircleImageView;
import com.norlavo.work.db.AppDbHelper;
import com.norlavo.work.model.PersonInfo;
import com.norlavo.work.store.UserPrefs;
import com.yp.hens.activity.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ManageRelationsActivity extends Activity implements
		View.OnClickListener {

	private CircleImageView headImage;
	private EditText nameEditText;
	private TextView backText, saveText;
	private Button updateButton, deleteButton;
	private RelativeLayout sexLayout;
	TextView sexText;
	AgeWheelDialog dateWheel;
	EditText birthEdit, ageGroupEdit, pickedAgeGroupEdit, pickedDateEdit, mensesDateEdit;
	/**
	 * Image resource given to each newly added person in place of the stored image source that
	 * update copies from the old record.
	 */
	private int defaultHeadRes = R.drawable.w_daughter;
	/**
	 * Folder where cropped avatars are written; passed to saveBitmap as its filePath.
	 */
	private static final String downloadDir = Environment
			.getExternalStorageDirectory() + "/download_jkapp/";
	/**
	 * Fixed when the activity is constructed; used as the camera fallback file under the external
	 * storage root when the capture returns no intent.
	 */
	String photoFileName = System.currentTimeMillis() + ".jpg";
	String imageUrlPrefix = ApiUrls.FILE_URL
			+ "filePath=person&fileName=";
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Relative photo file name put into each saved PersonInfo; it stays empty until saveBitmap
	 * sets it, or until update replaces it with headUrl.
	 */
	String photoPath = "", gender;
	/**
	 * 当前设备的唯一标识
	 */
	static String deviceId;
	private PersonInfo person;
	PersonHelper personDao;
	Intent requestIntent;
	private UserPrefs userPrefs;
	AgeCalculator ageCalculator = new AgeCalculator();
	String photoUrl = null;
	private String headUrl = "";
	private AlertDialog.Builder dialogBuilder = null;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	Helper helper;
	/**
	 * 相关人员选择的id
	 */
	int personId;
	/**
	 * 将要添加的人员的id
	 */
	int newPersonId;
	String[] ageGroupLabels;
	/**
	 * 人员管理的上下文对象
	 */
	private Context context;
	AppDbHelper dao;
	/**
	 * Gender flag written into each saved PersonInfo; look mode starts it from the stored person,
	 * and add mode starts it at false.
	 */
	boolean isMale;

	/**
	 * Closes the soft keyboard of the window that holds the clicked view before a popup opens over
	 * the form.
	 */
	private void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	void toast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 焦点改变事件的监听器，对相关日期类型的edittext
	 */
	private android.view.View.OnFocusChangeListener focusListener = new RelationsBirthdayFocusListener(
			this);

	/**
	 * 根据年龄组的label返回年龄组的code
	 * 
	 * @param ageGroupLabel年龄组标签
	 * @return code 返回的年龄组的code
	 */
	private String getCodeByLabel(String ageGroupLabel) {
		String code = "";
		// A label with no match yields an empty code.
		for (int i = 0; i < ApiUrls.AGE_GROUPS.length; i++) {
			// Each AGE_GROUPS row holds the code at index 0 and the label at index 1; the first
			// row whose label matches wins.
			if (ApiUrls.AGE_GROUPS[i][1].equals(ageGroupLabel)) {
				code = ApiUrls.AGE_GROUPS[i][0];
				break;
			} // end if
		} // end for
		return code;
	}

	Handler handler = new RelationsUploadHandler(this);

	/**
	 * Besides binding views, this creates personDao, so the click handlers that use it depend on
	 * this having run in onCreate.
	 */
	private void initViews() {
		headImage = (CircleImageView) findViewById(R.id.civ_head);
		nameEditText = (EditText) findViewById(R.id.et_name);
		backText = (TextView) findViewById(R.id.tv_back);
		saveText = (TextView) findViewById(R.id.tv_save);
		updateButton = (Button) findViewById(R.id.bt_update);
		deleteButton = (Button) findViewById(R.id.bt_delete);
		birthEdit = (EditText) findViewById(R.id.myselfbirth);
		ageGroupEdit = (EditText) findViewById(R.id.myselfagegroup);
		mensesDateEdit = (EditText) findViewById(R.id.mensesdate);
		// The field is declared further down, next to onCreate.
		pregnantLayout = (RelativeLayout) findViewById(R.id.rl_pregnant);
		sexLayout = (RelativeLayout) findViewById(R.id.rl_sex);
		sexText = (TextView) findViewById(R.id.tv_myselfsex);

		sexLayout.setOnClickListener(this);
		backText.setOnClickListener(this);

		saveText.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		headImage.setOnClickListener(this);
		birthEdit.setOnFocusChangeListener(focusListener);
		mensesDateEdit.setOnFocusChangeListener(focusListener);
		ageGroupEdit.setOnFocusChangeListener(new RelationsAgeGroupFocusListener(this));
		personDao = new PersonHelper();

		requestIntent = this.getIntent();
		person = (PersonInfo) requestIntent.getSerializableExtra("person");
		String status = requestIntent.getStringExtra("request");
		// In add mode the new id is one past the current maximum, so a maximum of 4 gives 5. Any
		// other mode string leaves newPersonId at 0.
		if ("add".equals(status)) {
			newPersonId = personDao.getMaxPersonId(getApplicationContext()) + 1;// 将要添加的人员的id
			updateButton.setVisibility(View.INVISIBLE);
			deleteButton.setVisibility(View.INVISIBLE);
			saveText.setVisibility(View.VISIBLE);
		}

		// Look mode needs the "person" extra, because it is dereferenced at once; any mode other
		// than "add" and "look" leaves the buttons as the layout sets them.
		if ("look".equals(status)) {
			personId = person.getPersonId();
			updateButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			saveText.setVisibility(View.INVISIBLE);
			int currentUserIdbyStaffId = personDao
					.getCurrentPersonId(this);
			// 如果当前人员是本人，则本人信息，不能删除
			if (person.getPersonId() == currentUserIdbyStaffId) {
				updateButton.setVisibility(View.VISIBLE);
				deleteButton.setVisibility(View.VISIBLE);
				// The button stays visible; only its clickability and text colour change.
				deleteButton.setClickable(false);
				deleteButton.setTextColor(Color.GRAY);
				saveText.setVisibility(View.INVISIBLE);
			}
			nameEditText.setText(person.getName());
			isMale = person.getSex();
			// false shows "女" and true shows "男".
			if (!isMale)
				gender = "女";
			else
				gender = "男";
			sexText.setText(gender);
			birthEdit.setText(person.getBirth());
			ageGroupEdit.setText(person.getAgeGroupName());
			// The pregnancy row appears only when a menses date is stored; an empty string hides
			// it.
			if (!"".equals(person.getMensesDate())) {
				pregnantLayout.setVisibility(View.VISIBLE);
				mensesDateEdit.setText(person.getMensesDate());
			} else {
				pregnantLayout.setVisibility(View.INVISIBLE);
			}

			// A non-empty stored head path is loaded relative to PHOTO_URL and is kept for update,
			// where it replaces photoPath.
			headUrl = person.getHeadImage();
			if (!"".equals(headUrl)) {
				imageLoader.displayImage(ApiUrls.PHOTO_URL
						+ headUrl, headImage);
			}
		}
	}

	/**
	 * 保存图片，写入完成后启动上传线程
	 * 
	 * @param bmp
	 * @param filePath
	 * @throws IOException
	 */
	public void saveBitmap(Bitmap bmp, String filePath) throws IOException {
		// 首先保存图片
		BufferedOutputStream bos = null;
		String fileName = null;
		try {
			// The name comes from personId in look mode, else from newPersonId in add mode; with
			// deviceId "d1" and id 7 it is "d1" + "7" + ".png". photoPath gets the same name so
			// the next save or update sends it.
			if (personId > 0) {
				photoPath = deviceId + personId + ".png";
				fileName = deviceId + personId + ".png";
			} else if (newPersonId > 0) {
				photoPath = deviceId + newPersonId + ".png";
				fileName = deviceId + newPersonId + ".png";
			}
			File file = new File(filePath, fileName);
			// Cuts the path at its last separator; because downloadDir ends in "/", this yields
			// the download_jkapp folder itself, which is created if missing.
			String subFolder = filePath.substring(0,
					filePath.lastIndexOf(File.separator));
			File fileDir = new File(subFolder);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			file.createNewFile();
			bos = new BufferedOutputStream(new FileOutputStream(file));
			// Quality 100 has no effect for PNG, which is lossless.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					// 关闭失败时忽略
				} finally {
					// The upload thread starts after the close attempt whether or not close
					// succeeded, but only when the stream was opened.
					new Thread(new PhotoUploadRunnable(this, filePath)).start();
				}
			}
		}
	}

	/**
	 * return-data true makes the crop screen send the bitmap back in the "data" extra, which the
	 * request 3 branch reads; aspect 1:1 keeps it square.
	 */
	public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("aspectY", 1);// x:y=1:1
		intent.putExtra("outputX", outputX);// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputY", outputY);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 拍照
		if (requestCode == 1) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				Uri data;
				// With no intent from the camera, the picture is read from photoFileName under the
				// external storage root.
				if (intent != null) {
					data = intent.getData();
				} else {
					data = Uri.fromFile(new File(
							Environment.getExternalStorageDirectory(),
							photoFileName));
				}
				// Camera and gallery both go to the crop request 3 at 98 by 98 pixels.
				cropImage(data, 98, 98, 3);
				break;
			case Activity.RESULT_CANCELED:
				// Cancelling at any of the three steps finishes the whole activity, not just the
				// picker.
				finish();
				break;
			default:
				break;
			}
			// 从相册选择
		} else if (requestCode == 2) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				Uri uri = intent.getData();
				try {
					cropImage(uri, 98, 98, 3);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case Activity.RESULT_CANCELED:
				finish();
				break;
			default:
				break;
			}
			// 裁剪后，根据返回的intent对象保存并显示图片
		} else if (requestCode == 3) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				Bitmap bmp = null;
				// A file URI from the crop screen is decoded first; if there is none or it cannot
				// be decoded, the "data" extra bitmap is used.
				Uri tempUri = intent.getData();
				if (tempUri != null) {
					String filePath = tempUri.getPath();
					bmp = BitmapFactory.decodeFile(filePath);
				}
				if (bmp == null) {
					Bundle extras = intent.getExtras();
					if (extras != null) {
						bmp = (Bitmap) extras.get("data");
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						if (bmp != null)
							bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					}
				}
				if (bmp != null) {
					// The form shows a 98 by 98 center-cropped thumbnail, while the full bitmap is
					// saved.
					Bitmap newBitmap = ThumbnailUtils.extractThumbnail(bmp, 98,
							98);
					headImage.setImageBitmap(newBitmap);
					try {
						saveBitmap(bmp, downloadDir);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				break;
			case Activity.RESULT_CANCELED:
				finish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:// 返回
			this.finish();
			break;
		case R.id.bt_delete:// 删除

			// dialogBuilder is created in onCreate; the confirm and cancel listeners get this
			// activity.
			dialogBuilder.setTitle("删除人员").setMessage("是否确定删除该人员?");
			dialogBuilder.setPositiveButton("确定", new RelationDeleteListener(this))
					.setNegativeButton("取消", new RelationsDeleteCancelListener(this));
			dialogBuilder.show();
			break;
		case R.id.bt_update:// 修改人员
			// Update keeps the image source, height and weight from the original extra, takes the
			// other fields from the form, derives the age group code from the shown label, and
			// stamps the current date.
			PersonInfo oldPerson = (PersonInfo) requestIntent
					.getSerializableExtra("person");
			// When the person already had a stored head path, that path is saved instead of any
			// newly set photoPath.
			if (!"".equals(headUrl)) {
				photoPath = headUrl;
			}
			PersonInfo person = new PersonInfo(
					personId,
					deviceId,
					nameEditText.getText().toString(),
					birthEdit.getText().toString(),
					isMale,
					getCodeByLabel(ageGroupEdit.getText().toString()),
					ageGroupEdit.getText().toString(),
					photoPath,
					oldPerson.getImgSrc(),
					oldPerson.getHeight(),
					oldPerson.getWeight(),
					new Date(),
					mensesDateEdit.getText().toString());
			// 根据当前的staffId和当前所要操作的人员personId跟新相关人员的信息
			personDao.updatePerson(getApplicationContext(), person);
			// Update returns result code 2 with the original request intent, while add returns
			// RESULT_OK.
			ManageRelationsActivity.this.setResult(2, requestIntent);
			ManageRelationsActivity.this.finish();

			break;

		case R.id.tv_save:// 保存人员信息
			PersonInfo newPerson;
			try {
				// The PersonInfo is built before validation; a ParseException from its constructor
				// is printed and leaves the screen open.
				newPerson = new PersonInfo(
						newPersonId,
						deviceId,
						nameEditText.getText().toString(),
						birthEdit.getText().toString(),
						isMale,
						getCodeByLabel(ageGroupEdit.getText().toString()),
						ageGroupEdit.getText().toString(),
						photoPath,
						defaultHeadRes,
						"",
						"",
						new Date(),
						mensesDateEdit.getText()
								.toString());

				// The name is checked before the birthday; the record is added only when both are
				// non-empty.
				if ("".equals(nameEditText.getText().toString())) {
					toast("请设置昵称!");

				} else if ("".equals(birthEdit.getText().toString())) {
					toast("请选择生日!");

				} else {
					personDao.addPerson(getApplicationContext(), newPerson);
					ManageRelationsActivity.this.setResult(RESULT_OK, requestIntent);
					ManageRelationsActivity.this.finish();
				}
			} catch (ParseException e1) {
				e1.printStackTrace();
			}

			break;
		case R.id.civ_head:// 头像
			hideKeyboard(v);
			// Each popup gets this activity as its context and its click listener, and the clicked
			// view as its anchor.
			new PhotoPopupWindow(this, this, v);
			break;
		case R.id.rl_sex:// 选择性别
			hideKeyboard(v);
			new SexPopupWindow(this, this, v);
			break;
		}

	}

	RelativeLayout pregnantLayout;

	/**
	 * context and dialogBuilder must exist before initViews; deviceId must be set before any photo
	 * is saved or any person is built.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_relationdetails);
		context = this;
		dialogBuilder = new AlertDialog.Builder(context);
		userPrefs = new UserPrefs(context,
				ApiUrls.PREFS_NAME);
		deviceId = Settings.Secure.getString(
				getContentResolver(), Settings.Secure.ANDROID_ID);
		dao = new AppDbHelper(getApplicationContext());

		helper = new Helper();

		initViews();
	}

}
