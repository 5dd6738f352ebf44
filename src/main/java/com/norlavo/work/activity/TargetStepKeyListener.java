/*
 * Reuses AvgStepKeyListener unchanged, so the target field accepts exactly what that filter
 * accepts.
 */
package com.norlavo.work.activity;

/**
 * Key filter of the step target: digits only, as the step count's.
 */
class TargetStepKeyListener extends AvgStepKeyListener {

	TargetStepKeyListener(StepPreferenceFragment fragment) {
		super(fragment);
	}
}
