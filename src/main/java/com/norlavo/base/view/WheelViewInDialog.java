/*
 * A NumberPicker whose values 0 to n-1 index a copied list of strings, which it shows as its
 * displayed values. getSeletedItem maps the current value back to its string.
 */
package com.norlavo.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/** A wheel of text items, used in dialogs (wheelview_dialog, wv_select). */
public class WheelViewInDialog extends NumberPicker {
	private List<String> items = new ArrayList<String>();
	private int offset;

	public WheelViewInDialog(Context context) {
		super(context);
	}

	public WheelViewInDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Items shown above and below the selected one. */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setItems(List<String> list) {
		items = new ArrayList<String>(list);
		// Displayed values are cleared before the range changes, so a larger new range does not
		// index past the old array while the wheel refreshes.
		setDisplayedValues(null);
		setMinValue(0);
		// Three items give the range 0 to 2, one index per string.
		setMaxValue(items.size() - 1);
		setDisplayedValues(items.toArray(new String[items.size()]));
	}

	public String getSeletedItem() {
		return items.get(getValue());
	}
}
