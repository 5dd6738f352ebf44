/*
 * Behaves as a plain ImageView. It has only the XML-inflation constructor, so it is created from
 * layouts.
 */
package com.norlavo.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image of a forum item (tribeitem ManImg). */
public class SelectableRoundedImageView extends ImageView {

	public SelectableRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
