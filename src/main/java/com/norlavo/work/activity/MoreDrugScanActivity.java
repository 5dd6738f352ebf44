/*
 * Lets the user enter one drug by typing, with history suggestions, or by scanning a barcode that
 * is then looked up on the server. Scanning starts BarcodeScanActivity as request 0, reads its
 * "result" extra and queues a GetRequest whose response goes to DrugScanHandler. Saving stores the
 * three text fields, quantity and barcode in an ExerciseRecord and returns it under "drug" with
 * RESULT_OK.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.GetRequest;
import com.norlavo.base.database.SickTreatDao;
import com.norlavo.base.view.LoadingDialog;
import com.norlavo.work.model.ExerciseRecord;
import com.yp.hens.activity.R;

import java.util.List;

public class MoreDrugScanActivity extends Activity implements View.OnClickListener {

	private TextView scanText;
	AutoCompleteTextView drugNameEdit, specEdit, factoryEdit;
	private Button updateButton;

	/**
	 * Supplies past column values for the suggestion lists; it must exist before initViews.
	 */
	private SickTreatDao historyDao;

	List drugList = null;
	/**
	 * Stored through setType on save; it starts at 0.
	 */
	int quantity = 0;
	private String barcode;

	private void initViews() {
		updateButton = (Button) findViewById(R.id.bt_update);
		factoryEdit = (AutoCompleteTextView) findViewById(R.id.et_factory);
		specEdit = (AutoCompleteTextView) findViewById(R.id.et_spec);
		drugNameEdit = (AutoCompleteTextView) findViewById(R.id.et_drugname);

		scanText = (TextView) findViewById(R.id.tv_barcodeScan);
		scanText.setOnClickListener(this);
		updateButton.setOnClickListener(this);

		// Each field gets suggestions from its own stored column.
		setHistoryAdapter(factoryEdit, "productionunit");
		setHistoryAdapter(specEdit, "drugnorm");
		setHistoryAdapter(drugNameEdit, "drugname");
	}

	private void setHistoryAdapter(AutoCompleteTextView editText,
                                   String columnName) {
		List data = historyDao.queryDrugColumnValues(this, columnName);
		// An adapter is attached only when the column has history. A threshold of 0 is raised to 1
		// by the widget, so suggestions show from the first typed character.
		if (data.size() > 0) {
			String[] adapterData = ((String[]) data
					.toArray(new String[data.size()]));
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.list_item_historydata, adapterData);
			editText.setAdapter(adapter);
			editText.setThreshold(0);
		}
	}

	Handler handler = new DrugScanHandler(this);

	private void queryBarcode(String barcode) {
		// The loading dialog is shown before the request is queued.
		LoadingDialog.show(this, "加载服务器数据中...",
				3, 0);
		// The barcode is URI-encoded so characters such as spaces or "&" cannot break the query
		// string.
		String url = "api/getBarcodeInfo.action?code="
				+ Uri.encode(barcode);
		GetRequest request = new GetRequest(handler, url);
		// The request carries handler, so the server reply is delivered to DrugScanHandler.
		RequestQueue.add(request);
	}

	private void saveDrug() {
		ExerciseRecord drug = new ExerciseRecord();
		String drugName = drugNameEdit.getText().toString();
		String drugNorm = specEdit.getText().toString();
		String productionUnit = factoryEdit.getText().toString();
		// Saving needs at least one of the three fields to be non-empty; with all three empty, a
		// toast is shown and the screen stays open.
		if (!TextUtils.isEmpty(drugName) || !TextUtils.isEmpty(drugNorm)
				|| !TextUtils.isEmpty(productionUnit)) {
			drug.setPace(drugName);
			drug.setElevation(drugNorm);
			drug.setCadence(productionUnit);
			drug.setType(quantity);
			// The barcode is null when nothing was scanned.
			drug.setTotalTime(barcode);

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("drug", drug);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			Toast.makeText(this, "请扫描或输入信息", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				// The barcode is kept for saving and looked up at once.
				barcode = data.getExtras().getString("result");
				queryBarcode(barcode);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_barcodeScan:
			Intent intent = new Intent(this, BarcodeScanActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.bt_update:
			saveDrug();
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_more_drug_scan);
		// Created before initViews because setHistoryAdapter queries it.
		historyDao = new SickTreatDao();
		initViews();
		drugList = (List) getIntent()
				.getSerializableExtra("druglist");
	}

}
