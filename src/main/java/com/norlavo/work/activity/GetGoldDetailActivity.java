/*
 * Shows the gold detail layout and finds its two text views. Neither view's text is changed here,
 * so both show whatever the layout defines.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yp.hens.activity.R;

public class GetGoldDetailActivity extends Activity{
	
	private TextView detailView;
	private TextView meanView;
	
	
	private void initViews(){
		detailView=(TextView) findViewById(R.id.getgolddetail);
		meanView=(TextView) findViewById(R.id.getgolddetail_mean);
		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_gold_detail);
		initViews();
	}

}
