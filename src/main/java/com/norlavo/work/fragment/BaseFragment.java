package com.norlavo.work.fragment;

import android.support.v4.app.Fragment;

/** Base of the pages built by HealthPagerAdapter. */
public class BaseFragment extends Fragment {
}
