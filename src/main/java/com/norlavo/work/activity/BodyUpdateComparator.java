package com.norlavo.work.activity;

import com.norlavo.work.model.BodyRecord;

import java.util.Comparator;

public class BodyUpdateComparator implements Comparator {
	final BodyUpdateActivity activity;

	public BodyUpdateComparator(BodyUpdateActivity activity) {
		this.activity = activity;
	}

	/**
	 * Arguments are swapped so records sort newest date first; a null date throws.
	 */
	public int compareDescending(BodyRecord bodyrecord, BodyRecord bodyrecord1) {
		return bodyrecord1.getCheckDate().compareTo(bodyrecord.getCheckDate());
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareDescending((BodyRecord) o1, (BodyRecord) o2);
	}
}
