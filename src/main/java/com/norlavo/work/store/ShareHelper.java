package com.norlavo.work.store;

import android.app.Activity;
import android.content.Context;

import com.norlavo.base.config.ApiUrls;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.yp.hens.activity.R;

public class ShareHelper {
    private static final com.umeng.socialize.b.f logger = com.umeng.socialize.b.e.a("com.umeng.z");
    private Context context;


    public ShareHelper(Context context) {
        this.context = context;
    }

    private void setupQqShare() {
        com.umeng.socialize.f.h qZoneSsoHandler = new com.umeng.socialize.f.h((Activity) this.context, ApiUrls.qqAppId, ApiUrls.qqAppKey);
        qZoneSsoHandler.h();
        com.umeng.socialize.f.a_2 qqSsoHandler = new com.umeng.socialize.f.a_2((Activity) this.context, ApiUrls.qqAppId, ApiUrls.qqAppKey);
        qqSsoHandler.h();
    }

    private void setupWeixinShare() {
        com.umeng.socialize.weixin.a.a_2 wxHandler = new com.umeng.socialize.weixin.a.a_2(this.context, ApiUrls.wxAppId, ApiUrls.wxAppSecret);
        wxHandler.h();
        com.umeng.socialize.weixin.a.a_2 wxCircleHandler = new com.umeng.socialize.weixin.a.a_2(this.context, ApiUrls.wxAppId, ApiUrls.wxAppSecret);
        wxCircleHandler.b(true);
        wxCircleHandler.h();
    }

    public void init() {
        setupWeixinShare();
        setupQqShare();
        logger.a().a(com.umeng.socialize.bean.i.QQ, com.umeng.socialize.bean.i.QZONE,
                com.umeng.socialize.bean.i.WEIXIN, com.umeng.socialize.bean.i.WEIXIN_CIRCLE);
        logger.a().h();
        logger.a((Activity) this.context, new ShareListener(this));
    }

    public void share(String urlParams) {
        UMImage urlImage = new UMImage(this.context, R.drawable.ic_launcher);
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.c("送给我关心和关心我的人");
        qqShareContent.a("2016年最重磅的礼物！");
        qqShareContent.a((UMediaObject) urlImage);
        qqShareContent.b(new StringBuilder(String.valueOf(ApiUrls.shareBaseUrl)).append(urlParams).toString());
        logger.a(qqShareContent);
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.c("送给我关心和关心我的人");
        qzone.b(new StringBuilder(String.valueOf(ApiUrls.shareBaseUrl)).append(urlParams).toString());
        qzone.a("2016年最重磅的礼物！");
        qzone.a((UMediaObject) urlImage);
        logger.a(qzone);
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.c("送给我关心和关心我的人");
        weixinContent.a("2016年最重磅的礼物！");
        weixinContent.b(new StringBuilder(String.valueOf(ApiUrls.shareBaseUrl)).append(urlParams).toString());
        weixinContent.a((UMediaObject) urlImage);
        logger.a(weixinContent);
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.c("送给我关心和关心我的人");
        circleMedia.a("2016年最重磅的礼物！");
        circleMedia.a((UMediaObject) urlImage);
        circleMedia.b(new StringBuilder(String.valueOf(ApiUrls.shareBaseUrl)).append(urlParams).toString());
        logger.a(circleMedia);
    }
}
