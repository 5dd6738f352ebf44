/*
 * Configures the Umeng social SDK to share to the QQ, QZONE, WEIXIN and WEIXIN_CIRCLE platforms
 * and opens its share panel. init registers SSO handlers with the app ids and keys from ApiUrls,
 * limits the panel to those four platforms and opens it with a ShareListener. share builds one
 * content object per platform with the same title, text and launcher icon, plus a target URL made
 * of ApiUrls.shareBaseUrl followed by urlParams, and registers each one on the service. The
 * service is a static field, so all instances share one configuration.
 */
package com.norlavo.work.store;

import android.app.Activity;
import android.content.Context;

import com.norlavo.base.config.ApiUrls;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.yp.hens.activity.R;

public class ShareHelper {
    private static final com.umeng.socialize.controller.UMSocialService shareService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.z");
    private Context context;


    public ShareHelper(Context context) {
        this.context = context;
    }

    private void setupQqShare() {
        // context is cast to Activity here and in init, so a non-Activity context throws
        // ClassCastException.
        com.umeng.socialize.sso.UMQQSsoHandler qqSsoHandler = new com.umeng.socialize.sso.UMQQSsoHandler((Activity) this.context, ApiUrls.qqAppId, ApiUrls.qqAppKey);
        qqSsoHandler.addToSocialSDK();
        com.umeng.socialize.sso.QZoneSsoHandler qZoneSsoHandler = new com.umeng.socialize.sso.QZoneSsoHandler((Activity) this.context, ApiUrls.qqAppId, ApiUrls.qqAppKey);
        qZoneSsoHandler.addToSocialSDK();
    }

    private void setupWeixinShare() {
        com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this.context, ApiUrls.wxAppId, ApiUrls.wxAppSecret);
        wxHandler.addToSocialSDK();
        // A second handler with the same credentials is switched to circle mode, so both the chat
        // and circle targets are registered.
        com.umeng.socialize.weixin.controller.UMWXHandler wxCircleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this.context, ApiUrls.wxAppId, ApiUrls.wxAppSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    public void init() {
        setupWeixinShare();
        setupQqShare();
        // Only these four platforms appear in the share panel.
        shareService.getConfig().setPlatforms(com.umeng.socialize.bean.SHARE_MEDIA.QQ, com.umeng.socialize.bean.SHARE_MEDIA.QZONE,
                com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE);
        shareService.getConfig().h();
        shareService.openShare((Activity) this.context, new ShareListener(this));
    }

    public void share(String urlParams) {
        // The launcher icon is the image attached to every platform's content.
        UMImage urlImage = new UMImage(this.context, R.drawable.ic_launcher);
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setTitle("送给我关心和关心我的人");
        qqShareContent.setShareContent("2016年最重磅的礼物！");
        qqShareContent.setShareMedia(urlImage);
        // The target URL is plain concatenation, so urlParams must carry any separator that
        // shareBaseUrl needs.
        qqShareContent.setTargetUrl(new StringBuilder(String.valueOf(ApiUrls.shareBaseUrl)).append(urlParams).toString());
        shareService.setShareMedia(qqShareContent);
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setTitle("送给我关心和关心我的人");
        qzone.setTargetUrl(new StringBuilder(String.valueOf(ApiUrls.shareBaseUrl)).append(urlParams).toString());
        qzone.setShareContent("2016年最重磅的礼物！");
        qzone.setShareMedia(urlImage);
        shareService.setShareMedia(qzone);
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle("送给我关心和关心我的人");
        weixinContent.setShareContent("2016年最重磅的礼物！");
        weixinContent.setTargetUrl(new StringBuilder(String.valueOf(ApiUrls.shareBaseUrl)).append(urlParams).toString());
        weixinContent.setShareMedia(urlImage);
        shareService.setShareMedia(weixinContent);
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTitle("送给我关心和关心我的人");
        circleMedia.setShareContent("2016年最重磅的礼物！");
        circleMedia.setShareMedia(urlImage);
        circleMedia.setTargetUrl(new StringBuilder(String.valueOf(ApiUrls.shareBaseUrl)).append(urlParams).toString());
        shareService.setShareMedia(circleMedia);
    }
}
