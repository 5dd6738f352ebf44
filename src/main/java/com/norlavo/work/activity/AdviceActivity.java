/*
 * Inflates the feedback form and keeps its three fields in package-visible fields. The back and
 * submit clicks go to separate listener classes, each given this activity.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.yp.hens.activity.R;

import net.tsz.afinal.http.FinalHttp;

/**
 * 意见反馈
 */
public class AdviceActivity extends Activity {

	EditText nameEdit, contactEdit, contentEdit;
	FinalHttp httpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advice);
		nameEdit = (EditText) findViewById(R.id.et_advice_name);
		contactEdit = (EditText) findViewById(R.id.et_advice_contact);
		contentEdit = (EditText) findViewById(R.id.et_advice_content);
		findViewById(R.id.advice_back).setOnClickListener(new AdviceCloseListener(this));
		findViewById(R.id.btn_advice_submit).setOnClickListener(new AdviceSubmitListener(this));
	}

	/**
	 * Package-private so the listener classes in this package can report with a short toast.
	 */
	final void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
