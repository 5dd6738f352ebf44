package com.norlavo.work.store;

/** The same as {@link ImageOptionsFactory}. */
public class DisplayOptionsFactory extends ImageOptionsFactory {
}
