/*
 * Edits one person's profile (name, birthday, height, weight and avatar), which arrives as the
 * "person" intent extra and is written back through PersonProfileSaver. Taps on the rows open a
 * name dialog, a birthday wheel dialog, or a popup list of heights or weights. Taps on the avatar
 * offer camera or album, and both results come back through onActivityResult. An album pick goes
 * on to the system crop activity; the cropped bitmap is then shown, written to downloadDir as
 * imei+personId+".jpg", and followed by an upload thread. onCreate sets the static imei and
 * personId that name this file in saveBitmap and uploadPhoto, so it must run before either of
 * them.
 */
package com.norlavo.work.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.view.AgeWheelDialog;
import com.norlavo.base.view.CircleImageView;
import com.norlavo.base.view.DateValidator;
import com.norlavo.base.view.PickerConfig;
import com.norlavo.work.db.PersonProfileSaver;
import com.norlavo.work.model.PersonInfo;
import com.yp.hens.activity.R;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class PersonHealthActivity extends Activity implements View.OnClickListener {
	/**
	 * The height or weight popup last built; showPicker makes a new one on each call.
	 */
	PopupWindow popupWindow;
	private ImageView picImage;
	private CircleImageView avatarView;
	private TextView backButton;
	/**
	 * Holds the last crop result; only the request-3 branch of onActivityResult sets it.
	 */
	private Intent resultIntent = null;
	private ListView pickerList = null;
	private ListView popupList;
	private LinearLayout contentLayout;
	private LinearLayout heightLayout;
	private TableLayout heightRow;
	private TableLayout weightRow;
	private TableLayout nameRow;
	private TableLayout birthdayRow;
	TextView birthdayText;
	TextView nameText;
	TextView weightText;
	TextView heightText;
	private TextView saveText;
	private View popupView;
	/**
	 * The adapters are rebuilt on every showPicker call and are never reused.
	 */
	private HeightListAdapter heightAdapter = null;
	private WeightListAdapter weightAdapter = null;
	private String defaultBirthday ;
	AgeWheelDialog datePicker ;
	String photoPath;
	String birthday = null;
	@SuppressLint("SimpleDateFormat") private    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private boolean focused = false;
	private PersonInfo person;
	/**
	 * Raw list of option strings shared by both picker adapters. fillHeights and fillWeights clear
	 * and refill it, so the picker opened last decides what it holds.
	 */
	ArrayList options = new ArrayList();
	private PersonProfileSaver helper;
	private Bitmap avatarBitmap;
	/**
	 * These three are static so that the static saveBitmap can build the file name; onCreate sets
	 * them from the person and the device id.
	 */
	private static TelephonyManager telephonyManager;
	private String tableName = "personinfo";
	private static int personId;
	private static String imei;
	/**
	 * A file name is appended after fileName=, as uploadPhoto does with imei+personId+".jpg".
	 */
	private String uploadUrl = ApiUrls.BASE_URL + ApiUrls.UPLOAD_PATH + "filePath=person&fileName=";
	private String downloadUrl = ApiUrls.BASE_URL + ApiUrls.DOWNLOAD_PATH + "filePath=person&fileName=";
	private String photoFileName = imei + personId + ".jpg";
	/**
	 * saveBitmap writes the avatar file into this external-storage folder and uploadPhoto reads it
	 * from there; the path ends in a slash.
	 */
	private static final String downloadDir = Environment.getExternalStorageDirectory() + "/download_jkapp/";
	/**
	 * The two target arguments are pixel sizes, not factors: each axis scales by
	 * target/size. For example, a 4000x3000 origin with 500 and 375 gives factors 0.125 and a
	 * 500x375 bitmap.
	 */
	private Bitmap scaleBitmap(Bitmap origin, double targetWidth, double targetHeight) {
		float width = origin.getWidth();
		float height = origin.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale((float) targetWidth / width, (float) targetHeight / height);
		return Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height,
				matrix, true);

	}
    /**
     * Writes the bitmap to filePath/imei+personId+".jpg", creating the folder first. A failure on
     * create or write reaches the caller as IOException, while a failure on close is swallowed.
     */
    public static void saveBitmap(Bitmap bm,String filePath) throws IOException { 
        BufferedOutputStream bos = null; 
        try { 
            String fileName = imei + personId + ".jpg";
            File f = new File(filePath,fileName);
            // With downloadDir, which ends in a separator, lastIndexOf finds that trailing slash,
            // so folderPath is the download folder itself without the slash.
            String folderPath = filePath.substring(0,filePath.lastIndexOf(File.separator) );   
            File folderFile = new File(folderPath);   
            if (!folderFile.exists())   
                folderFile.mkdirs();   
            f.createNewFile(); 
            bos = new BufferedOutputStream(new FileOutputStream(f)); 
            bm.compress(Bitmap.CompressFormat.PNG, 100, bos); 
        } finally { 
            if (bos != null) 
                try { 
                    bos.close(); 
                } catch (IOException e) { 
                } 
        } 
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personhealth);
		initViews();
		helper = new PersonProfileSaver(getApplicationContext());
		// The caller must pass a PersonInfo under "person"; every following line reads from it.
		person = (PersonInfo)this.getIntent().getSerializableExtra("person");
		String birth = person.getBirth();
		// saveInfo always sets headImage, so only a person never saved here shows the built-in
		// image resource.
		if(person.getHeadImage() == null){
			int id = person.getImgSrc();
			avatarView.setImageResource(id);
		}
		birthdayText.setText(birth);
		nameText.setText(person.getName());
		heightText.setText(person.getHeight());
		weightText.setText(person.getWeight());	
		// getDeviceId needs the phone-state permission. personId and imei are set only after the
		// views are filled.
		telephonyManager=(TelephonyManager)getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		personId = person.getPersonId(); 
		imei = telephonyManager.getDeviceId();
	
	}

	public void initViews(){
		backButton = (TextView)findViewById(R.id.healthback);
		picImage = (ImageView)findViewById(R.id.chosePic);
		avatarView = (CircleImageView)findViewById(R.id.personhealthimg);
		// This popup view is kept in a field, but showPicker inflates its own copy each time.
		popupView = getLayoutInflater().inflate(R.layout.person_hight, null);
		popupList = (ListView)popupView.findViewById(R.id.list);
		contentLayout = (LinearLayout)findViewById(R.id.ll_personhealth);
		heightLayout = (LinearLayout)findViewById(R.id.ll_hight);
		nameRow = (TableLayout)findViewById(R.id.tl_name);
		birthdayRow = (TableLayout)findViewById(R.id.tl_birthday);
		heightRow = (TableLayout)findViewById(R.id.tl_hight);
		weightRow = (TableLayout)findViewById(R.id.tl_weight);
		birthdayText = (TextView)findViewById(R.id.tv_birthday);
		nameText = (TextView)findViewById(R.id.tv_name);
		heightText = (TextView)findViewById(R.id.tv_hight);
		weightText = (TextView)findViewById(R.id.tv_weight);
		saveText = (TextView)findViewById(R.id.tv_save);
		Calendar calendar = Calendar.getInstance();
		// Thirty years before today as year-month-day. Calendar.MONTH is zero-based, hence the +1,
		// and nothing is zero-padded, so March gives 3 and not 03.
		defaultBirthday = (calendar.get(Calendar.YEAR)-30) + "-" + (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
		backButton.setOnClickListener(new PersonHealthFinishListener(this));
		picImage.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		heightLayout.setOnClickListener(this);
		birthdayRow.setOnClickListener(this);
		nameRow.setOnClickListener(this);
		heightRow.setOnClickListener(this);
		weightRow.setOnClickListener(this);
		saveText.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 1 is a gallery pick that goes on to cropping, 2 is a camera photo read
		// from photoPath, and 3 is the crop result. resultCode is checked only for the camera photo.
		switch (requestCode) {
		case 1:
			if (data != null) {
				cropImage(data.getData());
			}
			break;
		case 2:
				// The camera saved its photo at photoPath relative to the external storage root.
				// The photo is shown at one eighth of each side, so 3264x2448 becomes 408x306.
				if (resultCode != RESULT_OK)
					break;
			    Bitmap bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath() + "/" + photoPath);
		        float width = bmp.getWidth();
		        float height = bmp.getHeight();
				BitmapDrawable decodeDrawable = new BitmapDrawable(scaleBitmap(bmp, width/8.f,
						height/8.f));
				avatarView.setImageDrawable(decodeDrawable);
			break;
		case 3:
            if (data != null) {
                  resultIntent = data;
                  handleCropped(data);
            }
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		// The avatar and the picture icon open the same dialog. The height and weight rows pass
		// themselves to showPicker, which chooses the list by the row's id.
		switch(view.getId()){
		case R.id.tv_save:
			saveInfo();
			break;
		case R.id.personhealthimg:
			showAvatarDialog();
			break;
		case R.id.chosePic:
			showAvatarDialog();
			break;
		case R.id.tl_name:
			showNameDialog();
			break;
		case R.id.tl_birthday:
			showBirthdayDialog();
			break;
		case R.id.tl_hight:
			showPicker(view);
			break;
		case R.id.tl_weight:
			showPicker(view);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The body runs at most once per call because it sets focused; after the first focus
		// change, focused stays true.
		while (!focused) {
			focused = true;
		}
	}
	
	/**头像裁剪
	 * @param uri
	 */
	private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");// 才能出剪辑的小方框，不然没有剪辑功能，只能选取图片
        intent.putExtra("aspectX", 1);   //  剪辑框比例为1:1
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);   //  限制图片大小
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);   // 返回裁剪后的数据
        // Request code 3 brings the crop back through onActivityResult to handleCropped.
        startActivityForResult(intent, 3);
        
    }
	
	/**选择身高或体重时显示弹出菜单
	 * @param anchor
	 */
	private void showPicker(View anchor) {
		// Read before the popup is built; half of this value becomes the popup height.
		int height = contentLayout.getHeight();
		View contentView = getLayoutInflater().inflate(R.layout.person_hight, null);
		pickerList = (ListView)contentView.findViewById(R.id.list);
		switch (anchor.getId()){
		case R.id.tl_hight:
			// The shared options list is refilled before the adapter receives it, together with
			// this activity and the anchor row.
			fillHeights();
			heightAdapter = new HeightListAdapter(this,this ,anchor, options);
			pickerList.setAdapter(heightAdapter);
			break;
		case R.id.tl_weight:
			fillWeights();
			weightAdapter = new WeightListAdapter(this,this ,anchor, options);
			pickerList.setAdapter(weightAdapter);
			break;
		}
		popupWindow = new PopupWindow(contentView,heightRow.getWidth(), LayoutParams.WRAP_CONTENT, true);   
		popupWindow.setOutsideTouchable(true);
		// The later setters win: the width becomes FILL_PARENT instead of the row width, and the
		// height becomes half the content layout instead of 350.
		popupWindow.setWidth(LayoutParams.FILL_PARENT);
		popupWindow.setHeight(350);
		popupWindow.setHeight(height/2);
		// An empty background drawable is set next to setOutsideTouchable, since older Android
		// versions dismiss a popup on an outside touch only when it has a background.
		BitmapDrawable drawable = new BitmapDrawable();
		popupWindow.setBackgroundDrawable(drawable);
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM| Gravity.LEFT, 0, 0);
	}
	
	/**把身高值放入集合
	 * 
	 */
	private void fillHeights(){
		// Gives 201 entries, 50cm through 250cm, because 251 is an exclusive bound.
		options.clear();
		int i = 50;
		for ( ;i<251;i++){
			options.add(i+"cm");
		}
	}
	
	/**把体重值放入集合
	 * 
	 */
	private void fillWeights(){
		// Gives 205 entries, 20kg through 224kg.
		options.clear();
		int i = 20;
		for ( ;i<225;i++){
			options.add(i+"kg");
		}
	}
	
	/**保存个人信息
	 * 更新本地数据表
	 */
	private void saveInfo(){
		// This local saver shadows the field that onCreate set.
		PersonProfileSaver helper = new PersonProfileSaver(getApplicationContext());
		String name = nameText.getText().toString();
		String birthday = birthdayText.getText().toString();
		String height = heightText.getText().toString();
		String weight = weightText.getText().toString();
		// The avatar name stored in headImage is the saved and uploaded file's, imei+personId+".jpg".
		String head = imei + person.getPersonId() + ".jpg";
		if(String.valueOf(person.getPersonId()) != null ){
			person.setName(name);
			person.setBirth(birthday);
			person.setHeadImage(head);
			person.setHeight(height);
			person.setWeight(weight);
			// The success toast appears only when savePerson returns true; a false result shows
			// nothing.
			boolean insertResult = helper.savePerson(person);
			if(insertResult){
				Toast.makeText(this.getApplicationContext(), "个人信息保存成功！", Toast.LENGTH_LONG).show();	
			}
		}else{
			Toast.makeText(this.getApplicationContext(), "test！", Toast.LENGTH_LONG).show();
		}
		// Result code 9 is returned and the activity finishes whatever savePerson returned.
		Intent i = new Intent();
		setResult(9, i);
		this.finish();
	}
	
	/**显示更改姓名对话框
	 */
	private void showNameDialog(){
		AlertDialog alert = new AlertDialog.Builder(this).create();
		View v = LayoutInflater.from(this).inflate(R.layout.person_name, null);
		alert.setView(v);	
		alert.show();
		Window window = alert.getWindow();
		// The layout is swapped in only after show(), because the dialog installs its own content
		// on first show and would overwrite an earlier call. The buttons and the field are then
		// looked up in this new content.
		window.setContentView(R.layout.person_name);
		Button okButton = (Button)window.findViewById(R.id.btnok);
		Button cancelButton = (Button)window.findViewById(R.id.btncancel);
		EditText newName = (EditText)window.findViewById(R.id.et_name);
		okButton.setOnClickListener(new NameInputConfirmListener(this, newName, alert));
		cancelButton.setOnClickListener(new NameInputCancelListener(this,alert));
	}
	
	/**显示选择出生日期对话框
	 */
	private void showBirthdayDialog(){
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.timepicker, null);
		// The wheel dialog is given the screen height from PickerConfig before it is initialised.
		PickerConfig config = new PickerConfig(this);
		datePicker = new AgeWheelDialog(view);
		datePicker.screenHeight = config.getScreenHeight();
		Calendar cal = Calendar.getInstance(); 
		birthday = birthdayText.getText().toString();
		// Only text in valid yyyy-MM-dd form is parsed. Otherwise, or when parsing fails, the
		// wheel starts at today's date.
		if (DateValidator.isValid(birthday, "yyyy-MM-dd")) {
			try {
				cal.setTime(dateFormat.parse(birthday));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		int year = cal.get(Calendar.YEAR);
		// The month stays zero-based as Calendar gives it when passed to init.
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		datePicker.init(year, month, day);
		new AlertDialog.Builder(this).setTitle("请选择出生日期")
		.setView(view)
		.setPositiveButton("确定", new HealthBirthdayConfirmListener(this))
		.setNegativeButton("取消", new HealthBirthdayCancelListener(this)).show();
	}
	
	/**剪辑图片后更新本地储存图片和显示
	 * @param data 图片
	 */
	private void handleCropped(Intent data) {
		// The cropped bitmap arrives under the "data" extra because cropImage asks for
		// return-data. A result without it changes nothing.
		Bundle extras = data.getExtras();
		if (null != extras && extras.getParcelable("data") != null) {
			avatarBitmap = extras.getParcelable("data");
			BitmapDrawable decodeDrawable = new BitmapDrawable(avatarBitmap);
			try {
				// The save comes before the upload thread starts, and uploadPhoto reads this same
				// file from downloadDir. If the save fails, the avatar is still shown and the
				// thread still starts.
				saveBitmap(avatarBitmap,downloadDir);
				Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				e.printStackTrace();
			}
			avatarView.setImageDrawable(decodeDrawable);
			new SoftReference<>(avatarBitmap);
			new Thread(new HealthPhotoUploadRunnable(this)).start();
		}
	}
	
	/**选择头像的对话框
	 * 可选择拍照或者到相册选择
	 */
	private void showAvatarDialog(){
		// The negative button opens the album and the positive button opens the camera.
		new AlertDialog.Builder(this).setTitle("设置头像...")
		.setNegativeButton("相册", new AlbumClickListener(this))
		.setPositiveButton("拍照",new CameraCaptureListener(this)).show();
	}
	
	/**上传头像照片
	 * 
	 */
	final void uploadPhoto(){
		// Sends the saved avatar file to uploadUrl with its name as fileName, then reads the reply
		// line by line. It does network I/O, so it must run off the main thread. Any IOException,
		// including a missing file, is printed and otherwise ignored.
		String uploadFile = imei + personId + ".jpg";
		File file = new File(downloadDir, uploadFile);
		String urlPath = uploadUrl + uploadFile;
		URL url;
		try {
			url = new URL(urlPath);
			HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
			urlConn.setDoOutput(true);
			urlConn.setDoInput(true);
			urlConn.setRequestProperty("content-type", "text/html");
			urlConn.setRequestMethod("GET");
			BufferedOutputStream bos = new BufferedOutputStream(urlConn.getOutputStream());
			FileInputStream fileStream = new FileInputStream(file);
			byte[] buffer = new byte[1024*4];
			int length;
			// read returns -1 at end of file, which ends the 4 KB copy loop.
			while ((length = fileStream.read(buffer, 0, buffer.length)) > 0) {
				bos.write(buffer, 0, length);
			}
			fileStream.close();
			bos.flush();
			bos.close();
			BufferedReader br = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
			String result = "start-------";
			String line;
			while ((line = br.readLine()) != null) {
				result += "\n" + line;
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
}
