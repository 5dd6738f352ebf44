/*
 * An immutable pair of a label and a float value for one chart point, set only in the constructor.
 */
package com.norlavo.work.model;

/**
 * One point of a chart: its label under the axis and its value.
 */
public class ChartEntry {

	private String name;
	private float value;

	public ChartEntry(String name, float value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public float getValue() {
		return value;
	}
}
