/*
 * Inherits every ApiUrls field and adds an image root equal to PHOTO_URL, plus one hint text.
 */
package com.norlavo.base.config;

/** Constants read beside {@link ApiUrls}; the addresses are those of ApiUrls. */
public class Constants extends ApiUrls {

	public static final String IMAGE_BASE_URL = PHOTO_URL;
	public static final String SICK_DATA_HINT = "就诊记录会用于统计您的健康天数和医疗花费，请如实填写。";
}
