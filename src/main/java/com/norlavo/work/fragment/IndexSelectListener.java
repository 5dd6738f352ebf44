/*
 * Callback interface that reports the index of a selected entry.
 */
package com.norlavo.work.fragment;

public interface IndexSelectListener {

	public void onSelected(int index);

}
