/*
 * Password reset screen with a new-password field and a confirm field. The back label and the
 * submit button each get a listener built around this activity, and ResetPwdHandler also receives
 * it. showToast is package-private and shows a long toast.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavo.app.AppApplication;
import com.norlavo.base.view.EditTextWithDel;
import com.yp.hens.activity.R;

public class ResetPwdAction extends Activity {
	public AppApplication app;
	private TextView backText;
	EditTextWithDel newPwdInput;
	EditTextWithDel confirmPwdInput;
	private Button submitButton;
	Handler handler = new ResetPwdHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pwd);
		// The application singleton, kept in a public field.
		app = AppApplication.getInstance();
		initViews();
	}

	private void initViews() {
		backText = (TextView) findViewById(R.id.tv_back);
		newPwdInput = (EditTextWithDel) findViewById(R.id.et_newpwd);
		confirmPwdInput = (EditTextWithDel) findViewById(R.id.et_confim_pwd);
		submitButton = (Button) findViewById(R.id.bt_submit);
		backText.setOnClickListener(new ResetPwdCancelListener(this));
		submitButton.setOnClickListener(new ResetPwdSubmitListener(this));
	}

	final void showToast(String text) {
		Toast.makeText(this, text,Toast.LENGTH_LONG).show();
	}

}
