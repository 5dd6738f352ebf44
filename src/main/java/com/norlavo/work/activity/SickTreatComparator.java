/*
 * Comparator that casts both items to ExerciseRecord and compares their start times with the
 * operands swapped.
 */
package com.norlavo.work.activity;

import com.norlavo.work.model.ExerciseRecord;

import java.util.Comparator;

/**
 * 按记录日期降序排列
 *
 */
public class SickTreatComparator implements Comparator{

	final SickTreatUpdateActivity activity;
	public SickTreatComparator(SickTreatUpdateActivity sickTreatUpdateActivity){
		activity=sickTreatUpdateActivity;
	}
	
	/**
	 * Swapping the operands reverses natural order: a record starting at 2 sorts before one
	 * starting at 1. Any other element type throws ClassCastException in compare.
	 */
	public int compareItems(ExerciseRecord first, ExerciseRecord second) {
		return second.getStartTime().compareTo(first.getStartTime());
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareItems((ExerciseRecord) o1,
				(ExerciseRecord) o2);
	}
	
}
