/*
 * Shows an organisation page in a WebView for the city passed in the "citycode" extra, with a back
 * view that closes the activity. onCreate finds the WebView, configures it in initWebView, then
 * loads orgBaseUrl with that city code and a fixed page type.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norlavo.base.config.ApiUrls;
import com.yp.hens.activity.R;

public class OrgEnterActivity extends Activity implements
		View.OnClickListener {
	private WebView webView;
	private TextView backText;
	private WebSettings webSettings;
	ProgressDialog loadingDialog; 
	@JavascriptInterface
	private void initWebView(){
		backText = (TextView) findViewById(R.id.org_back);
		backText.setOnClickListener(this);
		// Needs webView to be assigned already, which is why onCreate looks it up before calling
		// this method.
		webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

		//启用js
		webSettings.setJavaScriptEnabled(true);
		//启用自适应
	    webSettings.setLoadWithOverviewMode(true);
	    //关闭缩放工具
	    webSettings.setBuiltInZoomControls(false);
	 //加载提示  
		loadingDialog = new ProgressDialog(this);  
		// The progress dialog is only created and given its message here, not shown.
		loadingDialog.setMessage("加载中，请稍后...");  
		//设置WebView的Client和ChromeClient
		webView.setWebViewClient(new OrgWebViewClient(this));
		webView.setWebChromeClient(new OrgWebChromeClient(this));

	}
	@JavascriptInterface
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//显示的布局
		setContentView(R.layout.activity_orgnization_enter);
		//布局中的WebView显示网页
		webView = (WebView) findViewById(R.id.wv_org);
		//WebView初始设置
		initWebView();
		// A missing extra yields null, which concatenation writes as "null"; a code "123" gives
		// orgBaseUrl + "addrcitycd=123&pagetype=1".
		String citycode = (String) getIntent().getSerializableExtra("citycode");
		//加载的URL
		webView.loadUrl(ApiUrls.orgBaseUrl+"addrcitycd="+citycode+"&pagetype=1");
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.org_back:
			OrgEnterActivity.this.finish();
			break;

		default:
			break;
		}
	}
}
