/*
 * Maps one row of the step table for LiteOrm: rowId is the auto-increment primary key, and every
 * other field is a String stored in the column its @Column names. Those columns cover the date,
 * the step count, the distance and several heat and weight totals.
 */
package com.norlavo.work.model;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("step")
public class StepRecord {
    /**
     * With AUTO_INCREMENT the database generates the key when a row is inserted, so new records
     * need no rowId of their own.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int rowId;
    /**
     * Column names are fixed by these annotation strings, not by the field names; changing a
     * string points the field at a different column of existing tables.
     */
    @Column("today")
    private String today;
    /**
     * Counts and totals are held as text, so callers must parse them before doing arithmetic.
     */
    @Column("step")
    private String step;
    @Column("slimdistance")
    private String slimDistance;
    @Column("slimheat")
    private String slimHeat; 
    @Column("slimtodayheat")
    private String slimTodayHeat; 
    @Column("slimtodayweight")
    private String slimTodayWeight; 
    @Column("slimtotalheat")
    private String slimTotalHeat; 
    @Column("slimtotalweight")
    private String slimTotalWeight;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getToday() {
        return today;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getStep() {
        return step;
    }

    public void setSlimDistance(String slimDistance) {
        this.slimDistance = slimDistance;
    }

    public String getSlimDistance() {
        return slimDistance;
    }

    public void setSlimHeat(String slimHeat) {
        this.slimHeat = slimHeat;
    }

    public String getSlimHeat() {
        return slimHeat;
    }

    public void setSlimTodayHeat(String slimTodayHeat) {
        this.slimTodayHeat = slimTodayHeat;
    }

    public String getSlimTodayHeat() {
        return slimTodayHeat;
    }

    public void setSlimTodayWeight(String slimTodayWeight) {
        this.slimTodayWeight = slimTodayWeight;
    }

    public String getSlimTodayWeight() {
        return slimTodayWeight;
    }

    public void setSlimTotalHeat(String slimTotalHeat) {
        this.slimTotalHeat = slimTotalHeat;
    }

    public String getSlimTotalHeat() {
        return slimTotalHeat;
    }

    public void setSlimTotalWeight(String slimTotalWeight) {
        this.slimTotalWeight = slimTotalWeight;
    }

    public String getSlimTotalWeight() {
        return slimTotalWeight;
    }
}
