/*
 * Holds a target and a current value for steps and for heat, plus a unit string; all values start
 * at 0 or null and are only assigned through setters, and currentHeat and unit have no getter.
 */
package com.norlavo.work.model;

public class ExerciseGoal {
	private int targetSteps;
	public void setTargetSteps(int targetSteps) {
		this.targetSteps = targetSteps;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getTargetSteps() {
		return targetSteps;
	}

	public void setCurrentSteps(int currentSteps) {
		this.currentSteps = currentSteps;
	}

	public int getCurrentSteps() {
		return currentSteps;
	}

	private int targetHeat;
	public void setTargetHeat(int targetHeat) {
		this.targetHeat = targetHeat;
	}

	public void setCurrentHeat(int currentHeat) {
		this.currentHeat = currentHeat;
	}

	public int getTargetHeat() {
		return targetHeat;
	}

	private int currentSteps;
	private int currentHeat;
	private String unit;

}
