/*
 * Uploads the health chart tables by starting one Android service per table. Each sync method
 * passes its own service class to start, so adding a table means adding a service class and a
 * method that names it; no data travels in the Intent.
 */
package com.norlavo.base.database;

import android.content.Context;
import android.content.Intent;

import com.norlavo.app.AppApplication;
import com.norlavo.base.service.SickFeeHttpService;
import com.norlavo.base.service.SickFeeRatioHttpService;
import com.norlavo.base.service.SickRatioHttpService;
import com.norlavo.base.service.SickResultHttpService;

/**
 * Uploads the tables HealthChart stored (sick days per month and per type, fees per month and per
 * type) through their upload services, when logged in.
 */
public class HealthDataSync {
	private final Context context;

	public HealthDataSync(Context context) {
		this.context = context;
	}

	/**
	 * Starts the service only with a context and a logged-in user; otherwise the call does nothing
	 * and nothing is queued, so a sync must be asked for again after login.
	 */
	private void start(Class service) {
		if (context != null && AppApplication.getInstance().isLoggedIn()) {
			context.startService(new Intent(context, service));
		}
	}

	public void syncCurveRecords(SickTreatDao dao) {
		start(SickResultHttpService.class);
	}

	public void syncCurveSummary(SickTreatDao dao) {
		start(SickRatioHttpService.class);
	}

	public void syncCostRecords(SickTreatDao dao) {
		start(SickFeeHttpService.class);
	}

	public void syncCostSummary(SickTreatDao dao) {
		start(SickFeeRatioHttpService.class);
	}
}
