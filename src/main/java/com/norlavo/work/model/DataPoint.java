/*
 * An immutable pair of a date string and a float value, both fixed by the constructor.
 */
package com.norlavo.work.model;

/**
 * A dated value of a gold record ("yyyy-MM-dd"; a month is dated by its first day).
 */
public class DataPoint {

	private String date;
	private float value;

	public DataPoint(String date, float value) {
		this.date = date;
		this.value = value;
	}

	public String getDate() {
		return date;
	}

	public float getValue() {
		return value;
	}
}
