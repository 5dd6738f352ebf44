package com.norlavo.base.common;

/** The app's addresses and tables: the values are those of {@link com.norlavo.base.config.ApiUrls}. */
public class ApiUrls extends com.norlavo.base.config.ApiUrls {
}
