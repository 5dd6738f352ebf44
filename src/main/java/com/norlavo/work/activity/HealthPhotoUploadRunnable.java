/*
 * Holds PersonHealthActivity so that uploadPhoto can be handed over as deferred work. It adds no
 * state or checks of its own.
 */
package com.norlavo.work.activity;

class HealthPhotoUploadRunnable implements Runnable {
	final PersonHealthActivity activity;
	
	HealthPhotoUploadRunnable(PersonHealthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only triggers uploadPhoto. Whoever schedules this runnable decides which thread it runs
		// on.
		activity.uploadPhoto();
	}
	
}
