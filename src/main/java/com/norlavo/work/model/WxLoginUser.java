package com.norlavo.work.model;

import java.io.Serializable;

/**
 * Profile returned from a WeChat login. Serializable with no serialVersionUID, so any field change
 * breaks reading earlier serialized copies.
 */
public class WxLoginUser implements Serializable {
    /**
     * Only toString reads userId and csUserId, and no shown method assigns them, so they print as
     * null.
     */
    private String userId;
    private String openId;                                                                    // 用户的识别码
    private String accessToken;                                                               // 当前微信登录的用户token
    private String nickname;                                                                  // 昵称
    /**
     * Held as text; no value set is defined here.
     */
    private String sex;                                                                       // 用户的性别
    private String province;                                                                  // 用户个人资料填写的省份
    private String city;                                                                      // 普通用户个人资料填写的城市
    private String headImgUrl;                                                                // 用户头像
    /**
     * Separate from openId; each keeps its own value and neither is derived from the other.
     */
    private String unionId;
    /**
     * privilege and subscribe are plain strings with no parsing here; privilege has a setter but
     * no getter.
     */
    private String privilege;
    private String csUserId;
    private String subscribe;

    /**
     * @return the subscribe
     */
    public String getSubscribe() {
        return subscribe;
    }

    /**
     * @param subscribe
     *            the subscribe to set
     */
    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * @return the openId
     */
    public String getOpenId() {
        return openId;
    }

    /**
     * @param openId
     *            the openId to set
     */
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * @return the nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * @param accessToken
     *            the accessToken to set
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * @return the sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * @param nickname
     *            the nickname to set
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * @return the province
     */
    public String getProvince() {
        return province;
    }

    /**
     * @param sex
     *            the sex to set
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * @return the city
     */
    public String getCity() {
        return city;
    }

    /**
     * @param province
     *            the province to set
     */
    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * @return the headImgUrl
     */
    public String getHeadImgUrl() {
        return headImgUrl;
    }

    /**
     * @param city
     *            the city to set
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @return the unionId
     */
    public String getUnionId() {
        return unionId;
    }

    /**
     * @param headImgUrl
     *            the headImgUrl to set
     */
    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /**
     * @param unionId
     *            the unionId to set
     */
    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * @param privilege
     *            the privilege to set
     */
    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    @Override
    public String toString() {
        // The prefix reads "WXLoginUser", not the class name, so log searches must use that
        // spelling. The output includes the access token field.
        return "WXLoginUser [id=" + userId + ", openid=" + openId + ", accesstoken=" + accessToken + ", nickname=" + nickname
                + ", sex=" + sex + ", province=" + province + ", city=" + city + ", headimgurl=" + headImgUrl + ", unionid=" + unionId
                + ", privilege=" + privilege + ", csuserid=" + csUserId + "]";
    }

}
