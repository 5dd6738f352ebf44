/*
 * Shows one news item, passed under "news", in a WebView. It also offers QQ and WeChat sharing,
 * favoriting, and text-to-speech. onCreate logs the speech user in, creates the synthesizer, binds
 * the speak button and makes the status bar translucent. It then calls loadNews, initViews and
 * initWebView, and finally registers the share platforms and their content. Remote article URLs
 * are fetched through LoadUrlTask, while local paths are loaded directly as file URLs.
 * injectImageListener attaches click handlers that pass image addresses to the "imagelistner" Java
 * object. onCompleted records that speech has finished, and onActivityResult forwards
 * single-sign-on results to the social SDK.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlavo.app.BaseActivity;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.work.model.NewsItem;
import com.norlavo.work.store.TimestampFormatter;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.yp.hens.activity.R;

/**
 * 阅读新闻的详情页面，这里主要用了webview的js扩展实现点击大图的功能
 * 
 */

public class DetailsActivity extends BaseActivity implements com.iflytek.cloud.speech.SynthesizerListener{

	WebView webView;
	private TextView titleView;;
	private String url;
	private String summary;
	private String source;
	private String publishTime;
	ProgressBar progressBar;
	private FrameLayout customViewLayout;
	//分享和收藏
	ImageView shareView;
	ImageView favorView;
	NewsItem news;
	Button speakButton;
	com.iflytek.cloud.speech.SpeechSynthesizer speechSynthesizer;
	boolean speechAvailable=true;
	boolean shareEnabled=true;
	boolean speechDone=false;
	/**
	 * The one social service for this screen. All four share contents are set on it, and
	 * onActivityResult looks up single-sign-on handlers in its config.
	 */
	final com.umeng.socialize.controller.UMSocialService shareController = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.z");
	/**
	 * Passed to the speech login in onCreate, which reports the result to it.
	 */
	private com.iflytek.cloud.speech.SpeechListener loginListener=new SpeechCallbackListener(this);
    
	
	//分享到微信
	private void setupWeixinShare(){
		// 添加微信平台
	    com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this,ApiUrls.WX_APP_ID,ApiUrls.WX_APP_SECRET);
	    // Two WeChat handlers are registered with the same app credentials. The second has
	    // setToCircle(true) so it targets Moments, while the first is plain chat.
	    wxHandler.addToSocialSDK();	
	    // 添加微信朋友圈
	    com.umeng.socialize.weixin.controller.UMWXHandler wxCircleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this,ApiUrls.WX_APP_ID,ApiUrls.WX_APP_SECRET);
	    wxCircleHandler.setToCircle(true);
	    wxCircleHandler.addToSocialSDK();	
	}

	/**
	 * 添加QQ和QZone分享，两者使用相同的参数
	 */
	private void setupQqShare(){
		// 添加QQ支持
	    com.umeng.socialize.sso.UMQQSsoHandler qqSsoHandler = new com.umeng.socialize.sso.UMQQSsoHandler(DetailsActivity.this,ApiUrls.QQ_APP_ID,ApiUrls.QQ_APP_KEY);
	    qqSsoHandler.addToSocialSDK();

	    // 添加QZone平台
	    com.umeng.socialize.sso.QZoneSsoHandler qZoneSsoHandler = new com.umeng.socialize.sso.QZoneSsoHandler(DetailsActivity.this,ApiUrls.QQ_APP_ID,ApiUrls.QQ_APP_KEY);
	    qZoneSsoHandler.addToSocialSDK();
	}
	
	
	
	
	/**
	 * 设置分享内容
	 */
	private void setupShare(){
		// The image object is always built, but each platform gets it only when the image path is
		// non-empty.
		UMImage imageShare=new UMImage(this,news.getImagePath());
	    WeiXinShareContent weixinContent = new WeiXinShareContent();
	    weixinContent.setTitle(news.getTitle());	
	    weixinContent.setShareContent(news.getSummary());
	    weixinContent.setTargetUrl(news.getUrl());		
	    if(!TextUtils.isEmpty(news.getImagePath())){
		    weixinContent.setShareMedia(imageShare);
	    }
	    shareController.setShareMedia(weixinContent);
	    //
	    CircleShareContent circleContent = new CircleShareContent();
	    circleContent.setTitle(news.getTitle());
	    circleContent.setShareContent(news.getSummary());
	    if(!TextUtils.isEmpty(news.getImagePath())){
	        circleContent.setShareMedia(imageShare);
	    }
	    circleContent.setTargetUrl(news.getUrl());
	    shareController.setShareMedia(circleContent);
	    //
	    QZoneShareContent qzone = new QZoneShareContent();
	    qzone.setTitle(news.getTitle());
	    qzone.setTargetUrl(news.getUrl());
	    qzone.setShareContent(news.getSummary());
	    if(!TextUtils.isEmpty(news.getImagePath())){
	        qzone.setShareMedia(imageShare);
	    }	    
	    shareController.setShareMedia(qzone);
	    //
	    QQShareContent qqShareContent = new QQShareContent();
	    qqShareContent.setTitle(news.getTitle());
	    qqShareContent.setShareContent(news.getSummary());
	    if(!TextUtils.isEmpty(news.getImagePath())){
	    	qqShareContent.setShareMedia(imageShare);
	    }	 
	    qqShareContent.setTargetUrl(news.getUrl());
	    shareController.setShareMedia(qqShareContent);
	}
	
	private void loadNews(){		
		// Everything else here comes from this extra. source is filled with the title and is later
		// joined with publishTime to form the byline passed to LoadUrlTask.
		news=(NewsItem) getIntent().getSerializableExtra("news");
		url=news.getUrl();
		summary=news.getSummary();
		source=news.getTitle();
		System.out.println("detailsActivity"+news.getTitle()+news.getSummary());
		// The numeric publish time is turned into a string before it is formatted.
		publishTime=TimestampFormatter.formatTimestamp(String.valueOf(news.getPublishTime()));		
	}
	
	private void initWebView() {
		//加载webview，地址含http://或https://时先下载页面，否则加载本地文件
		webView = (WebView) findViewById(R.id.wb_details);     
        ViewGroup.LayoutParams parms=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
        // When the URL is empty, the WebView is neither configured nor loaded.
        if (!TextUtils.isEmpty(url)) {    	
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setUseWideViewPort(true);
			settings.setSupportZoom(false);// 是否支持放大缩小
			settings.setBuiltInZoomControls(false);// 隐藏原生的缩放控件
			webView.setBackgroundResource(R.color.transparent);
			// Only where the platform exposes just the @JavascriptInterface methods to page scripts
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				// The name "imagelistner" must match the window.imagelistner call in the script
				// injected by injectImageListener. Below JELLY_BEAN_MR1 the object is not added,
				// so that call has no target.
				webView.addJavascriptInterface(new DetailsImageInterface(this,getApplicationContext()), "imagelistner");
			}
			webView.setWebChromeClient(new DetailsChromeClient(this));
			webView.setWebViewClient(new DetailsWebViewClient(this));
			
			if (url.indexOf("ttp://") > 0 || url.indexOf("ttps://") > 0){
				//如果页面的内容还没下载，这里先下载
				LoadUrlTask loadUrlTask=new LoadUrlTask(this);
				loadUrlTask.execute(url,summary,source+" "+publishTime);
			}else{ 
				webView.loadUrl("file://" + url);	
			}	

		}
	}

	private void initViews(){
		titleView=(TextView) findViewById(R.id.title);
		progressBar=(ProgressBar) findViewById(R.id.ss_htmlprogessbar);
		customViewLayout=(FrameLayout) findViewById(R.id.customview_layout);
		shareView=(ImageView) findViewById(R.id.action_repost);
		progressBar.setVisibility(View.VISIBLE);
		
		// setTextSize(float) is in scaled pixels, so the size is 13sp. The title is always the
		// same fixed text.
		titleView.setTextSize(13);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("健康资讯");
		
		//分享
	    shareView.setOnClickListener(new DetailsShareClickListener(this));
	    //收藏
	    favorView=(ImageView) findViewById(R.id.action_favor);
	    favorView.setOnClickListener(new FavoriteClickListener(this));
	    
		
	}
	

	
    //注入js方法
	final void injectImageListener() {
        // Joins every img src into one comma-separated string that ends with a trailing comma.
        // Every image's click handler shares that variable, so a click sends the whole list rather
        // than only the clicked image. The script must run after the page has loaded, otherwise no
        // images are found.
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\");"
                +  "var imgurl=''; "
                + "for(var i=0;i<objs.length;i++)  {"
                	//在html加载完成后给img添加绑定事件
                	+  "imgurl+=objs[i].src+',';"
                + "    objs[i].onclick=function()      {          "
                	//把img的地址传给java
                	+ "window.imagelistner.openImage(imgurl);  "   
                + "    }  }"
                + "})()");
    }

	//加载合成语音
	public void initSpeech(){
		//1.创建语音合成对象
		speechSynthesizer=com.iflytek.cloud.speech.SpeechSynthesizer.createSynthesizer(DetailsActivity.this);
		
		//2.合成参数设置
		speechSynthesizer.setParameter("voice_name", "xiaoyan");//设置发音人
		speechSynthesizer.setParameter("speed", "50");//设置语速
		speechSynthesizer.setParameter("volume", "50");//设置音量，范围0~100
		speechSynthesizer.setParameter("pitch", "50");//设置语调
	}
	
	//下面是语音合成的回调
	@Override
	public void onSpeakBegin() {
		
	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int abPlayPos) {
		
		
	}

	@Override
	public void onSpeakPaused() {
	
	}

	@Override
	public void onSpeakResumed() {
        
		
	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int abbuffPos, String info) {
		
	}

	@Override
	public void onCompleted(com.iflytek.cloud.speech.SpeechError error) {
		// Set whether or not the synthesizer reported an error.
		speechDone=true;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The handler is chosen by request code. For codes that do not belong to the social SDK it
		// is null and nothing is forwarded.
		com.umeng.socialize.sso.UMSsoHandler ssoHandler = shareController.getConfig().getSsoHandler(requestCode);
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed so the slide animations replace the default exit
		// transition.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details); 
		
		// 初始语音合成
		com.iflytek.cloud.speech.SpeechUser.getUser().login(this, null, null, "appid=YOUR_IFLYTEK_APP_ID",loginListener );
		initSpeech();
		
		speakButton=(Button) findViewById(R.id.button1);

		speakButton.setOnClickListener(new SpeakToggleListener(this));
		
		//设置透明的statusbar;
		this.setTranslucentStatus(true);
		
		// loadNews must run before initWebView and setupShare, because both read url or news,
		// which it fills in.
		loadNews();
		initViews();
		initWebView();
		//开始分享准备
		setupQqShare();
		setupWeixinShare();		
	    setupShare();
	}
	
	@Override
	protected void onDestroy() {
		// Releases the synthesizer and puts the speak button back to its idle image before the
		// activity is torn down.
		if(speechSynthesizer!=null){
			speechSynthesizer.destroy();
			speakButton.setBackgroundResource(R.drawable.listpage_more_speak_nomal);
		}
		super.onDestroy();

	}

}
