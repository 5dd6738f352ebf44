/*
 * Upserts one StepRecord per day, keyed by its today value. With no stored row, it saves the
 * record. With exactly one, it copies any slim fields the new record lacks from the stored row,
 * takes the stored row id and updates by replacement. With several rows, it only logs and writes
 * nothing. DbHelper.init must have run first.
 */
package com.norlavo.work.store;

import android.util.Log;

import com.norlavo.work.model.StepRecord;

import java.util.List;

public class RecordMerger {
	public void merge(StepRecord stepRecord) {
        List<StepRecord> dataFromDb = DbHelper.query(StepRecord.class, "today", new String[]{stepRecord.getToday()});
        // No row for this day yet, so the record is inserted as a new row.
        if (dataFromDb.size()== 0 || dataFromDb.isEmpty()) {
            DbHelper.save(stepRecord);
            Log.v("xf","插入成功");
        } else if (dataFromDb.size() == 1) {
            StepRecord recordFromDb = dataFromDb.get(0);
            // The update replaces the whole row, so null fields would otherwise wipe stored
            // values. If the incoming slimDistance is null and the stored one is 120, the result
            // keeps 120; a non-null incoming value always wins.
            if (stepRecord.getSlimDistance() == null && recordFromDb.getSlimDistance() != null) {
                stepRecord.setSlimDistance(recordFromDb.getSlimDistance());
            }
            if (stepRecord.getSlimHeat() == null && recordFromDb.getSlimHeat() != null) {
                stepRecord.setSlimHeat(recordFromDb.getSlimHeat());
            }
            if (stepRecord.getSlimTodayHeat() == null && recordFromDb.getSlimTodayHeat() != null) {
                stepRecord.setSlimTodayHeat(recordFromDb.getSlimTodayHeat());
            }
            if (stepRecord.getSlimTodayWeight() == null && recordFromDb.getSlimTodayWeight() != null) {
                stepRecord.setSlimTodayWeight(recordFromDb.getSlimTodayWeight());
            }
            if (stepRecord.getSlimTotalHeat() == null && recordFromDb.getSlimTotalHeat() != null) {
                stepRecord.setSlimTotalHeat(recordFromDb.getSlimTotalHeat());
            }
            if (stepRecord.getSlimTotalWeight() == null && recordFromDb.getSlimTotalWeight() != null) {
                stepRecord.setSlimTotalWeight(recordFromDb.getSlimTotalWeight());
            }
            // Taking the stored row id makes the update target the existing row instead of adding
            // another one.
            stepRecord.setRowId(dataFromDb.get(0).getRowId());
            DbHelper.update(stepRecord);
            Log.v("xf", "更新成功");
        }else {
            Log.v("xf", "出错了！");
        }
	}
}
