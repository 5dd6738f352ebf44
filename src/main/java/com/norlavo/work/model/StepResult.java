/*
 * Maps a row of the stepresult table for LiteOrm with a total step count, a standard-day value, a
 * month and a year, all as strings. No primary-key field is declared, and totalStep and year have
 * setters only.
 */
package com.norlavo.work.model;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;

@Table("stepresult")
public class StepResult {
    @Column("totalstep")
    private String totalStep;
    @Column("standardday")
    private String standardDay;
    @Column("month")
    private String month;
    @Column("year")
    private String year;

    public String getStandardDay() {
        return standardDay;
    }

    public void setTotalStep(String totalStep) {
        this.totalStep = totalStep;
    }

    public void setStandardDay(String standardDay) {
        this.standardDay = standardDay;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
