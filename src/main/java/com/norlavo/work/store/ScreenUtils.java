package com.norlavo.work.store;

/** The same as {@link com.norlavo.base.database.ScreenUtils}. */
public class ScreenUtils extends com.norlavo.base.database.ScreenUtils {
}
