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
	 * Arguments are swapped relative to natural order, so later dates sort first.
	 */
	public int compareItems(ExerciseRecord item_0, ExerciseRecord item_1) {
		return item_1.getStartTime().compareTo(item_0.getStartTime());
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareItems((ExerciseRecord) object1,
				(ExerciseRecord) object2);
	}
	
}
