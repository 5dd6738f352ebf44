/*
 * Password recovery screen driven by two queued requests. Send queues sendCode.action for the
 * typed account with sendCodeHandler. Check queues checkCode.action with that account and the
 * typed code with resetCodeHandler. loginName carries state between the two: this class sets it
 * only on send, so the check uses the account that asked for the code, not the current name field.
 * onCodeSent builds the dialog shown after a code is sent.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.RequestQueue;
import com.yp.hens.activity.R;

/**
 * 找回密码：向账号邮箱发送验证码，验证通过后设置新密码
 */
public class ValidateCodeActivity extends Activity implements View.OnClickListener {

	String loginName;
	private EditText nameEdit, codeEdit;
	Handler sendCodeHandler = new SendCodeHandler(this);
	Handler resetCodeHandler = new ResetCodeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_validate_code);
		nameEdit = (EditText) findViewById(R.id.et_validate_name);
		codeEdit = (EditText) findViewById(R.id.et_validate_code);
		findViewById(R.id.validate_back).setOnClickListener(this);
		findViewById(R.id.btn_send_code).setOnClickListener(this);
		findViewById(R.id.btn_check_code).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.validate_back) {
			finish();
			return;
		}
		// Back is handled first so it still works offline. Both requests need a connection and
		// otherwise stop with a toast.
		if (!new NetworkChecker(this).isConnected()) {
			showToast("网络连接不给力！");
			return;
		}
		if (v.getId() == R.id.btn_send_code) {
			// The name is queued even when empty. The emptiness test exists only on the check
			// path.
			loginName = nameEdit.getText().toString().trim();
			RequestQueue.add(new ActionRequest(sendCodeHandler,
					"app/sendCode.action?loginName=" + Uri.encode(loginName), null));
		} else if (v.getId() == R.id.btn_check_code) {
			String code = codeEdit.getText().toString().trim();
			// A null loginName, meaning no code was requested, or a blank code stops here. Editing
			// the name after sending has no effect until send is pressed again.
			if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(code)) {
				showToast("请先获取并输入验证码!");
				return;
			}
			RequestQueue.add(new ActionRequest(resetCodeHandler, "app/checkCode.action?loginName="
					+ Uri.encode(loginName) + "&code=" + Uri.encode(code), null));
		}
	}

	/**
	 * 验证码已发出：提示去邮箱查看
	 */
	void onCodeSent() {
		View view = getLayoutInflater().inflate(R.layout.dialog_validate_code, null);
		// The custom view carries its own buttons, so each button gets a click listener that is
		// handed the dialog.
		AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
		view.findViewById(R.id.btn_validate_cancel).setOnClickListener(
				new ValidateDialogCancelListener(this, dialog));
		view.findViewById(R.id.btn_validate_ok).setOnClickListener(
				new ValidateDialogDismissListener(this, dialog));
		view.findViewById(R.id.btn_open_email).setOnClickListener(
				new OpenEmailLoginListener(this, dialog));
		dialog.show();
	}

	final void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
