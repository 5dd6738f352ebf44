package com.norlavo.work.model;

import java.io.Serializable;

/**
 * Daily step entry. Serializable with no serialVersionUID, so changing its fields breaks earlier
 * serialized copies.
 */
public class StepSummary implements Serializable{
	private String date;
	private String note;
	private int steps;
	private int goalSteps;
	public String getDate() {
		return date;
	}

	public void setSteps(int steps) {
		this.steps = steps;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getSteps() {
		return steps;
	}

	public void setGoalSteps(int goalSteps) {
		this.goalSteps = goalSteps;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getGoalSteps() {
		return goalSteps;
	}
}
