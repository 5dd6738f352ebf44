/*
 * Lets a logged-in user share an invite code to QQ, QZone, WeChat and WeChat Moments through the
 * Umeng social SDK. onCreate reads the invite code from the session and hands button clicks to
 * listeners built with this activity. setupShare registers the QQ and WeChat single-sign-on
 * handlers, limits the panel to those four platforms and opens it. shareInviteContent builds one
 * content object per platform, all with the same title, text, icon and link. onActivityResult
 * passes results back to the matching SSO handler so that sign-in through the other apps can
 * finish.
 */
package com.norlavo.work.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import com.norlavo.app.AppApplication;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.UserSession;
import com.norlavo.work.store.UserPrefs;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.yp.hens.activity.R;

public class OnkeyShareActivity extends Activity {
	
	private Button shareButton;
	private TextView backButton;
	private String inviteCode;
	
	private UserPrefs dataManager;
	/**
	 * One share service for the whole activity, obtained under a fixed descriptor; setupShare,
	 * shareInviteContent and onActivityResult all configure or query this same instance.
	 */
	private final com.umeng.socialize.controller.UMSocialService shareController = com.umeng.socialize.controller.UMServiceFactory
			.getUMSocialService("com.umeng.z");
	
	private AlertDialog.Builder dialogBuilder = null;
	
	String androidId = null;

	/**
	 * Setup share
	 */
	final void setupShare() {
		// 配置SSO
		configWeixinPlatform();
		// Handlers are added to the SDK before the platform list is set and the panel opens.
		configQqPlatform();

		// 设置需要集成的平台
		shareController.getConfig().setPlatforms(com.umeng.socialize.bean.SHARE_MEDIA.QQ, com.umeng.socialize.bean.SHARE_MEDIA.QZONE,
				com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE);
		shareController.getConfig().h();
		// Opens the share panel; the outcome is reported to a ShareCallbackAdapter that is given
		// this activity.
		shareController.openShare(this, new ShareCallbackAdapter(this));
	}

	/**
	 * Share invite code
	 */
	final void shareInviteContent() {
		// All four contents use the launcher icon and the link shareBaseUrl + inviteCode; with
		// code "AB12" the title is "邀请码：AB12" and the link ends in AB12. If the user was not
		// logged in at onCreate, inviteCode is null and both strings contain "null".
		UMImage image = new UMImage(this, R.drawable.ic_launcher);
		// Android ID
		androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
				
		QQShareContent qqShare = new QQShareContent();
		qqShare.setTitle("邀请码：" + inviteCode);
		qqShare.setShareContent("微关心下载链接");
		qqShare.setShareMedia(image);
		qqShare.setTargetUrl(ApiUrls.shareBaseUrl + inviteCode);
		shareController.setShareMedia(qqShare);
		
		// 设置QQ空间分享内容
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setTitle("邀请码：" + inviteCode);
		qzone.setTargetUrl(ApiUrls.shareBaseUrl
				+ inviteCode);
		qzone.setShareContent("微关心下载链接");
		qzone.setShareMedia(image);
		shareController.setShareMedia(qzone);
		
		// 设置微信好友内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle("邀请码：" + inviteCode);
		weixinContent.setShareContent("微关心下载链接"); 
		weixinContent.setTargetUrl(ApiUrls.shareBaseUrl
				+ inviteCode);
		weixinContent.setShareMedia(image);
		 shareController.setShareMedia(weixinContent);

		// 设置微信朋友圈内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle("邀请码：" + inviteCode);
		circleMedia.setShareContent("微关心下载链接");
		circleMedia.setShareMedia(image);
		
		circleMedia.setTargetUrl(ApiUrls.shareBaseUrl
				+ inviteCode);
		shareController.setShareMedia(circleMedia);
	}


	/**
	 * qq配置
	 */
	private void configQqPlatform() {
		// QQ and QZone each get their own SSO handler, both built from the same QQ app id and key
		// and both added to the SDK.
		new com.umeng.socialize.sso.UMQQSsoHandler(
				this, ApiUrls.qqAppId, ApiUrls.qqAppKey).addToSocialSDK();

		com.umeng.socialize.sso.QZoneSsoHandler  qZoneSsoHandler;
		qZoneSsoHandler = new com.umeng.socialize.sso.QZoneSsoHandler(this,
				ApiUrls.qqAppId, ApiUrls.qqAppKey);
		qZoneSsoHandler.addToSocialSDK();
	}

	/**
	 * 微信配置
	 */
	private void configWeixinPlatform() {
		// Handler without setToCircle, registered first for WeChat itself.
		com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this, ApiUrls.weixinAppId,ApiUrls.weixinAppSecret);
		wxHandler.addToSocialSDK();
		// Built with the same id and secret as the first handler. Only this one gets setToCircle(true).
		com.umeng.socialize.weixin.controller.UMWXHandler wxCircleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this,
				ApiUrls.weixinAppId, ApiUrls.weixinAppSecret);
				wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// SSO flows return here; the request code selects the handler, and a code that matches no
		// handler is ignored.
		com.umeng.socialize.sso.UMSsoHandler ssoHandler = shareController.getConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onekey_share);
		dataManager = new UserPrefs(this, ApiUrls.appNam);
		dialogBuilder = new AlertDialog.Builder(this);
		shareButton = (Button) findViewById(R.id.bt_onekey_share);
		backButton = (TextView) findViewById(R.id.me_detail_back);
		if(AppApplication.getInstance().isLoggedIn())
			inviteCode=UserSession.getUser().getInviteCode();
		shareButton.setOnClickListener(new InviteShareClickListener(this));
		backButton.setOnClickListener(new FinishClickListener(this));
	}

}
