/*
 * Adds nothing to GridView. It has only the XML-inflation constructor, so it is built from
 * layouts.
 */
package com.norlavo.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** The grid of the channels not chosen, in the channel manager. */
public class OtherGridView extends GridView {

	public OtherGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
