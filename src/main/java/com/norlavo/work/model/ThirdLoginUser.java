package com.norlavo.work.model;

import java.io.Serializable;

/**
 * Profile returned from a third-party login. Serializable with no serialVersionUID, so any change
 * to the fields breaks reading earlier serialized copies.
 */
public class ThirdLoginUser implements Serializable {
	/**
	 * Only toString reads userId and csUserId, and no shown method assigns them, so they print as
	 * null.
	 */
	private String userId;
	private String openId; // 用户的识别码
	private String accessToken; // 当前登录的用户token
	private String nickname; // 昵称
	private String gender; // 用户的性别
	private String province; // 用户个人资料填写的省份
	private String city; // 普通用户个人资料填写的城市
	private String figureUrlQq1; // 头像URL
	private String figureUrlQq2; // 头像URL
	private String csUserId;

	/**
	 * Kept apart from openId; the two are separate fields with their own accessors and are never
	 * copied into each other.
	 */
	private String unionId;
	private String loginType; // 登录方式

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	/**
	 * @return the unionId
	 */
	public String getUnionId() {
		return unionId;
	}

	/**
	 * @param unionId
	 *            the unionId to set
	 */
	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	/**
	 * @return the openId
	 */
	public String getOpenId() {
		return openId;
	}

	/**
	 * @return the accessToken
	 */
	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * @param accessToken
	 *            the accessToken to set
	 */
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * @param nickname
	 *            the nickname to set
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * @return the gender
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * @param gender
	 *            the gender to set
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * @return the province
	 */
	public String getProvince() {
		return province;
	}

	/**
	 * @param province
	 *            the province to set
	 */
	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @param city
	 *            the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @return the figureUrlQq1
	 */
	public String getFigureUrlQq1() {
		return figureUrlQq1;
	}

	/**
	 * @param figureUrlQq1
	 *            the figureUrlQq1 to set
	 */
	public void setFigureUrlQq1(String figureUrlQq1) {
		this.figureUrlQq1 = figureUrlQq1;
	}

	/**
	 * @return the figureUrlQq2
	 */
	public String getFigureUrlQq2() {
		return figureUrlQq2;
	}

	/**
	 * @param figureUrlQq2
	 *            the figureUrlQq2 to set
	 */
	public void setFigureUrlQq2(String figureUrlQq2) {
		this.figureUrlQq2 = figureUrlQq2;
	}

	 

	/**
	 * @param openId
	 *            the openId to set
	 */
	public void setOpenId(String openId) {
		this.openId = openId;
	}

	 

	@Override
	public String toString() {
		// The output includes the access token field along with the profile fields, so printing
		// this object writes the token wherever the output goes.
		return "ThirdLoginUser [id=" + userId + ", openid=" + openId
				+ ", accesstoken=" + accessToken + ", nickname=" + nickname
				+ ", gender=" + gender + ", province=" + province + ", city="
				+ city + ", figureurlqq1=" + figureUrlQq1 + ", figureurlqq2="
				+ figureUrlQq2 + ", csuserid=" + csUserId + "]";
	}

}
