/*
 * Callback told of a new selected index; TribeListHandler calls it with 0 after a load.
 */
package com.norlavo.work.fragment;

public interface IndexListener {
  public void onIndexChanged(int pos);
}
