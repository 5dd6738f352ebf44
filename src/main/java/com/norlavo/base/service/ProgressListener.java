package com.norlavo.base.service;

/**
 * Listener that a CircleProgressBar holds (setOnProgressListener); it declares no callback.
 */
public interface ProgressListener {
}
