/*
 * Shows the signed-in user's profile (avatar, name, mobile, login type) and offers to change the
 * bound mobile or unbind the account. onCreate loads the layout and the "setting" preferences and
 * wires the views in initViews. It then fills the views in refreshUserInfo, which picks the label,
 * name and avatar address from the stored login type and starts AvatarLoadThread. Clicks on the
 * mobile and logout views open dialogs whose listeners receive this activity. A city returned from
 * a child activity is written into the city view.
 */
package com.norlavo.work.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;

import com.norlavo.app.AppApplication;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.base.database.UserSession;
import com.norlavo.base.view.CircleImageView;
import com.norlavo.base.view.EditTextWithDel;
import com.norlavo.work.model.UserInfo;
import com.norlavo.work.store.UserPrefs;
import com.yp.hens.activity.R;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class MyDetailActivity extends Activity implements View.OnClickListener {
	
	private TextView backText, sexText, cityText, nameText,loginTypeText;
	TextView  mobileText;
	private Button logoutButton;
	CircleImageView headImage;
	public AppApplication app;
	public UserPrefs dataManager;

	public SharedPreferences settings;
	
	PersonHelper userInfoHelper = new PersonHelper();
		
	String userId = null;
	String userAccount=null;

	/**
	 * Prefix for avatar addresses of mail logins; refreshUserInfo appends the head file name, so a
	 * file "a.jpg" gives imageBaseUrl + "filePath=person&fileName=a.jpg".
	 */
	private String personUrl = ApiUrls.imageBaseUrl + "filePath=person&fileName=";
	
	//用户人脸图像的WEB地址
	String headUrl = "";
	Handler headHandler = new AvatarLoadHandler(MyDetailActivity.this);
	Handler bindHandler = new MobileBindHandler(MyDetailActivity.this);
	Handler logoutHandler = new ProfileSaveHandler(MyDetailActivity.this);
	//用户中心界面初始化
	private void initViews() {
		//用户头像
		headImage = (CircleImageView) findViewById(R.id.civ_head);
		//昵称
		nameText = (TextView) findViewById(R.id.et_name);
		//手机号码
		mobileText = (TextView) findViewById(R.id.et_login_mobile);		
		//登录类型
		loginTypeText = (TextView) findViewById(R.id.et_login_type);
		//用户性别
		sexText = (TextView) findViewById(R.id.tv_myselfsex);
		//所在城市
		cityText = (TextView) findViewById(R.id.tv_myselfcity);
		//“返回”按钮
		backText = (TextView) findViewById(R.id.me_detail_back);
		//“退出登录”按钮 
		logoutButton = (Button) findViewById(R.id.btnLogout);
		
		// Only these three views take clicks here; onClick dispatches on their ids, so a new
		// clickable view needs both a listener here and a case there.
		logoutButton.setOnClickListener(this);
		backText.setOnClickListener(this);
		mobileText.setOnClickListener(this);
	}
	
	final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	
	//重新加载用户信息
	private void refreshUserInfo() {
		//判断网络是否可用及用户是否登录
		NetworkChecker networkChecker = new NetworkChecker(this);
		// Both a network connection and a logged-in session are required; otherwise only the
		// logout button is hidden and no field is filled.
		if (networkChecker.isConnected() && AppApplication.getInstance().isLoggedIn()) {
			UserInfo person = UserSession.getUser();
			userId = person.getUserId();
			// An empty user id counts as no account: the logout button is hidden and the method
			// returns before touching the other views.
			if ("".equals(userId)) {
				logoutButton.setVisibility(View.INVISIBLE);
				return;
			}
			//电话号码
			mobileText.setText(person.getMobile());
			// The login type chooses the label and the shown name: mail uses the user name, QQ and
			// WeChat use the nickname, and any other value clears the label and leaves the name
			// view as it was.
			String logintype = settings.getString("logintype", "");
			if ("mailLogin".equals(logintype)) { //邮箱登录
				loginTypeText.setText("邮箱");
				nameText.setText(person.getUserName());
			} else if ("qqLogin".equals(logintype)) { //qq登录
				loginTypeText.setText("QQ");
				nameText.setText(person.getNickName());
			} else if ("weixinLogin".equals(logintype)) {//微信登录
				loginTypeText.setText("微信");
				nameText.setText(person.getNickName());
			} else {
				loginTypeText.setText("");
			}
			//图像
			if (person != null) {
				// Avatar address per login type; for any other type headUrl keeps its earlier
				// value, which is "" on first load. It is assigned before AvatarLoadThread starts.
				if ("qqLogin".equals(logintype)) { //qq登录
					headUrl = person.getQqHeadUrl();
				} else if ("weixinLogin".equals(logintype)) {// 微信登录
					headUrl = person.getWeixinHeadUrl();
				} else if ("mailLogin".equals(logintype)) {// mail登录
					headUrl = personUrl + person.getHeadFileName();
					
				} 
				new  AvatarLoadThread(this).start();
			} else
				headImage.setBackgroundResource(R.drawable.person_head);
			
			logoutButton.setVisibility(View.VISIBLE);

		} else
			logoutButton.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Bind new mobile
	 */
	private void showBindMobileDialog() { 
		
		// Reuses the mobile-binding dialog layout but hides the share-code field and its note, and
		// retitles the dialog and its OK button for changing the mobile.
		View layout = MyDetailActivity.this.getLayoutInflater().inflate(R.layout.dialog_bind_mobile, null);
		AlertDialog dialog = new AlertDialog.Builder(this).setView(layout).show();
		
		EditTextWithDel etBindMobile = (EditTextWithDel) layout.findViewById(R.id.et_mobile);
		EditTextWithDel etShareCode = (EditTextWithDel) layout.findViewById(R.id.et_sharecode);
		RelativeLayout shareNoteLayout = (RelativeLayout) layout.findViewById(R.id.lay_note);
		etShareCode.setVisibility(View.GONE);
		shareNoteLayout.setVisibility(View.GONE);
		TextView titleTextView = (TextView) layout.findViewById(R.id.customviewtvTitle);
		titleTextView.setText("修改手机");
		ImageButton imageButton = (ImageButton) layout
				.findViewById(R.id.imgCancel);
		Button cancelButton = (Button) layout.findViewById(R.id.btnCancel);
		Button okButton = (Button) layout.findViewById(R.id.btnOK);
		okButton.setText("修改");
		dialog.show();
		
		// Each listener gets this activity and the dialog; only the confirm listener also gets the
		// mobile input field.
		imageButton.setOnClickListener(new MobileBindCloseListener(this, dialog));
		cancelButton.setOnClickListener(new MobileBindCancelListener(this, dialog));
		okButton.setOnClickListener(new MobileBindConfirmListener(this, etBindMobile,dialog));
		
	}
	
	/**
	 * Asks for confirmation before unbinding the account; both choices go to listeners that are
	 * given this activity.
	 */
	private void showUnbindDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("退出账号")
				.setMessage("确定要解绑当前账号吗？");
		dialogBuilder.setPositiveButton("确定", new LogoutConfirmListener(this)).setNegativeButton("取消",
				new LogoutCancelListener(this));
		
		dialogBuilder.show();
	}
	
    @Override  
    protected void onActivityResult(int requestCode,int resultCode,Intent data){          
         super.onActivityResult(requestCode, resultCode, data);  
         //判断是哪个Activity返回的数据  
         if (requestCode == 277)  
             if (resultCode == 278) { //判断是哪一个子Activity返回的数据，通过不同的resultCode判断  
                 Serializable city = data.getSerializableExtra("city");
                 cityText.setText(city.toString());  
                   
             }  
   }  
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.me_detail_back:
			finish();
			break;
		case R.id.et_login_mobile:
			showBindMobileDialog();
			break;
		case R.id.btnLogout:
			showUnbindDialog();
			break;
		}
	}

	/**
	 * settings must be set before initViews and refreshUserInfo. refreshUserInfo reads settings.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initViews, because its findViewById calls look up views in
		// this layout.
		setContentView(R.layout.activity_me_detail);
		settings = getSharedPreferences("setting", MODE_PRIVATE);
		
		dataManager = new UserPrefs(MyDetailActivity.this, ApiUrls.appNam);
		app = AppApplication.getInstance();
		// 初始化控件
		initViews();
		// 重新加载用户信息
		refreshUserInfo();
		
	}

}
