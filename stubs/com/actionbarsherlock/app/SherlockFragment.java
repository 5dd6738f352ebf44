package com.actionbarsherlock.app;

import android.support.v4.app.Fragment;

/** Replacement for ActionBarSherlock's SherlockFragment: a support-v4 Fragment. */
public class SherlockFragment extends Fragment {
}
