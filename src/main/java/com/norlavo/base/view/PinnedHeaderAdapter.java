package com.norlavo.base.view;

import android.view.View;

/** The adapter of a {@link HeadListView}: tells how the pinned section header shows. */
public interface PinnedHeaderAdapter {

	/** 0 = no header, 1 = pinned at the top, 2 = being pushed up by the next section. */
	int getPinnedHeaderState(int position);

	/** Fills the header for the section of the position, at the given alpha (0-255). */
	void configurePinnedHeader(View header, int position, int alpha);
}
