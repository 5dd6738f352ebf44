/*
 * One callback with no arguments, so the listener learns nothing about which stream was released.
 */
package org.ixdetra;

/** Told once when a CallbackInputStream lets go of its stream. */
public interface StreamReleaseListener {

	void onStreamReleased();
}
