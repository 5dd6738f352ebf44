/*
 * Registers a phone number with the SMSSDK library. The typed number is checked, a code is
 * requested for country code 86, and a 60-second countdown starts; the typed code is then
 * submitted for verification. Results come back asynchronously through SmsEventHandler, which is
 * registered in onCreate and removed in onDestroy.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.norlavo.base.database.PhoneValidator;
import com.norlavo.base.view.EditTextWithDel;
import com.yp.hens.activity.R;

public class MobileRegistActivity extends Activity implements View.OnClickListener {

	private TextView backText;
	private Button nextButton;
	private EditTextWithDel mobileEdit, verifyCodeEdit;
	TextView getCodeText;
	/**
	 * Captured only when a code is sent, so verification uses the number that got the code even if
	 * the field was edited later; it is null until then.
	 */
	String mobileNumber;

	private void initViews() {

		backText = (TextView) findViewById(R.id.regist_back);
		nextButton = (Button) findViewById(R.id.btnNext);
		mobileEdit = (EditTextWithDel) findViewById(R.id.et_mobile);
		verifyCodeEdit = (EditTextWithDel) findViewById(R.id.verticode);
		getCodeText = (TextView) findViewById(R.id.tv_getYZM);

		backText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		getCodeText.setOnClickListener(this);
	}

	Handler handler = new MobileRegistHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regist_back:
			finish();
			break;
		case R.id.tv_getYZM:// 获取验证码
			PhoneValidator phoneValidator = new PhoneValidator(this);
			boolean isMobile = phoneValidator.isMobileNumber(mobileEdit.getText()
					.toString());

			// An empty field gets its own message before the format check is consulted.
			if (TextUtils.isEmpty(mobileEdit.getText().toString())) {
				Toast.makeText(this, "电话不能为空", Toast.LENGTH_LONG).show();
			} else if (!isMobile) {
				Toast.makeText(this, "电话格式错误！", Toast.LENGTH_LONG).show();
			} else {
				SMSSDK.getVerificationCode("86", mobileEdit.getText().toString());// 发送短信
				mobileNumber = mobileEdit.getText().toString();
				// Countdown of 60000 ms ticking every 1000 ms.
				new SendCodeCountDown(this, 60000L, 1000L).start();
			}
			break;
		case R.id.btnNext:// 验证验证码
			if (!TextUtils.isEmpty(verifyCodeEdit.getText().toString())) {
				// Submits against mobileNumber, which is null if no code has been requested yet.
				SMSSDK.submitVerificationCode("86", mobileNumber, verifyCodeEdit.getText()
						.toString());
			} else {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_mobile_regist);
		initViews();
		// The SDK is set up before its event handler is registered.
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY",
				"YOUR_SMSSDK_APP_SECRET");
		// 注册一个事件回调
		SMSSDK.registerEventHandler(new SmsEventHandler(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes every registered SMSSDK handler, not only the one this screen added.
		SMSSDK.unregisterAllEventHandler();// 销毁回调对象
	}

}
