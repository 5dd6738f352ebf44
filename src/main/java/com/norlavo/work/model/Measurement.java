package com.norlavo.work.model;

/**
 * Label and numeric value pair. value is 0.0 until setValue is called.
 */
public class Measurement {
	private String label;
	private double value;

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * @param value the value to set
	 */
	public void setValue(double value) {
		this.value = value;
	}
	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	/**
	 * @return the value
	 */
	public double getValue() {
		return value;
	}
}
