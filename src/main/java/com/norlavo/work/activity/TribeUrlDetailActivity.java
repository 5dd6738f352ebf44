/*
 * Shows the page given by the "url" extra in a WebView titled by the "toptitle" extra, with
 * JavaScript on, single-column layout and zoom off. loadWebPage configures the view, attaches
 * TribeWebChromeClient and TribeWebViewClient, and passes the URL to UrlLoadTask. A null or empty
 * URL skips all of that, leaving the progress bar from initTitleBar showing.
 * injectImageClickScript connects page images to the "imagelistner" interface backed by
 * TribeUrlDetailHelper. The class also acts as a speech SynthesizerListener with empty callbacks.
 */
package com.norlavo.work.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlavo.app.BaseActivity;
import com.yp.hens.activity.R;

public class TribeUrlDetailActivity extends BaseActivity implements
		com.iflytek.cloud.speech.SynthesizerListener {
	WebView webView;

	ProgressBar progressBar;
	private String url;
	private TextView titleText;
	private String title;
	private FrameLayout customViewLayout;
	private boolean autoLoad = true;
	private com.iflytek.cloud.speech.SpeechSynthesizer speechSynthesizer;
	private com.iflytek.cloud.speech.SpeechListener speechListener = new SpeechCallback(this);

	@Override
	public void onCompleted(com.iflytek.cloud.speech.SpeechError error) {
	}

	@Override
	public void onBufferProgress(int progress, int begin, int end, String info) {
	}


	@Override
	public void onSpeakProgress(int progress, int begin, int end) {
	}

	@Override
	public void onSpeakBegin() {
	}

	@Override
	public void onSpeakPaused() {
	}

	@Override
	public void onSpeakResumed() {
	}

	/**
	 * 加载网址对应的详情页
	 */
	private void loadWebPage() {
		webView = (WebView) findViewById(R.id.wb_details);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		if (!TextUtils.isEmpty(url)) {
			// 设置webview 支持 javascript 启用js接口
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			// 关闭WebView对缩放的支持
			settings.setSupportZoom(false);
			settings.setBuiltInZoomControls(false);
			webView.setBackgroundResource(R.color.transparent);
			TribeUrlDetailHelper javascriptInterface = new TribeUrlDetailHelper(
					this, getApplicationContext());
			// 注入供页面图片点击调用的js接口, only where the platform exposes just the
			// @JavascriptInterface methods to page scripts
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				// Below API 17 no interface is added, so window.imagelistner does not exist for
				// the injected image handlers.
				webView.addJavascriptInterface(javascriptInterface, "imagelistner");
			}
			webView.setWebChromeClient(new TribeWebChromeClient(this));
			webView.setWebViewClient(new TribeWebViewClient(this));
			// 异步加载详情页
			new UrlLoadTask(TribeUrlDetailActivity.this).execute(url, "", " ");
		}

	}

	private void initTitleBar() {
		titleText = (TextView) findViewById(R.id.title);
		progressBar = (ProgressBar) findViewById(R.id.ss_htmlprogessbar);
		customViewLayout = (FrameLayout) findViewById(R.id.customview_layout);
		progressBar.setVisibility(View.VISIBLE);
		titleText.setTextSize(15);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(title);
	}

	final void injectImageClickScript() {
		// Joins every img src into one comma-separated string and gives each image a click handler
		// that calls openImage with it. All handlers share the same variable, so any click passes
		// the whole list; for example, images a and b send "a,b,". It only affects images already
		// in the page when it runs.
		webView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\");"
				+ "var imgurl=''; "
				+ "for(var i=0;i<objs.length;i++)  "
				+ "{"
				+ "imgurl+=objs[i].src+',';"
				+ "    objs[i].onclick=function()      {"
				+ "          window.imagelistner.openImage(imgurl);"
				+ "      }  }"
				+ "})()");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super has begun finishing, giving the exit a slide animation.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tribeurldetails);
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("toptitle");
		setTranslucentStatus(true);
		initTitleBar();
		loadWebPage();
	}

	@Override
	protected void onDestroy() {
		// Releases the synthesizer only when one exists, and does so before super.onDestroy.
		if (speechSynthesizer!=null) {
			speechSynthesizer.destroy();
		}
		super.onDestroy();
	}
}
