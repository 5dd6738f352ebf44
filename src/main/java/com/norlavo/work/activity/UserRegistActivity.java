/*
 * Registration form whose mobile number arrives as the "mobile" extra. The checkbox keeps
 * agreementChecked current and the submit button goes to RegistSubmitListener. register() posts
 * mobile, password and nickname to app/register.action and leaves the reply to
 * RegistResponseCallback.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.norlavo.base.config.ApiUrls;
import com.yp.hens.activity.R;

import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.FinalHttp;

/**
 * 注册界面：短信验证过的手机号，填写密码和昵称后注册
 */
public class UserRegistActivity extends Activity implements CompoundButton.OnCheckedChangeListener {

	EditText passwordInput, confirmInput, nicknameInput;
	/**
	 * False until the box is first toggled. After that it mirrors the checkbox state.
	 */
	boolean agreementChecked;
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_regist);
		// Null when the Intent carries no "mobile" extra.
		mobile = getIntent().getStringExtra("mobile");
		passwordInput = (EditText) findViewById(R.id.et_regist_pwd);
		confirmInput = (EditText) findViewById(R.id.et_regist_confirm_pwd);
		nicknameInput = (EditText) findViewById(R.id.et_regist_nickname);
		((CheckBox) findViewById(R.id.cb_agreement)).setOnCheckedChangeListener(this);
		findViewById(R.id.tv_agreement).setOnClickListener(new AgreementClickListener(this));
		findViewById(R.id.user_regist_back).setOnClickListener(new RegistCloseListener(this));
		findViewById(R.id.btn_regist).setOnClickListener(new RegistSubmitListener(this));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		agreementChecked = isChecked;
	}

	void register() {
		AjaxParams params = new AjaxParams();
		params.put("mobile", mobile);
		// register() sends the fields as typed, untrimmed and unchecked. confirmInput and
		// agreementChecked are not read here.
		params.put("password", passwordInput.getText().toString());
		params.put("nickname", nicknameInput.getText().toString());
		new FinalHttp().post(ApiUrls.SERVER_URL + "app/register.action", params,
				new RegistResponseCallback(this));
	}

	final void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
