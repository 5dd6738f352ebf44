/*
 * A single callback, passed the touched letter as a string.
 */
package com.norlavo.base.view;

/** Told the letter touched on a {@link CityLetterListView}. */
public interface LetterIndexListener {
	void onLetterSelected(String letter);
}
