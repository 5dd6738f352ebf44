package com.norlavo.base.common;

/** The values are those of {@link com.norlavo.base.config.Constants}. */
public class Constants extends com.norlavo.base.config.Constants {
}
