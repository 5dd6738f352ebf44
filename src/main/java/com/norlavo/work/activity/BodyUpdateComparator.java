/*
 * Orders BodyRecord objects newest first by checkDate. Swapping the operands reverses the natural
 * order: a later date compared to an earlier one gives a negative result, so the later record
 * sorts ahead.
 */
package com.norlavo.work.activity;

import com.norlavo.work.model.BodyRecord;

import java.util.Comparator;

public class BodyUpdateComparator implements Comparator {
	final BodyUpdateActivity activity;

	public BodyUpdateComparator(BodyUpdateActivity activity) {
		this.activity = activity;
	}

	public int compareDescending(BodyRecord first, BodyRecord second) {
		return second.getCheckDate().compareTo(first.getCheckDate());
	}

	@Override
	public int compare(Object o1, Object o2) {
		// The raw Comparator casts both arguments, so any element that is not a BodyRecord throws
		// ClassCastException.
		return compareDescending((BodyRecord) o1, (BodyRecord) o2);
	}
}
