package com.norlavo.base.service;

import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.HttpRequest;
import com.norlavo.work.model.ExerciseRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class SickFeeRatioUploader implements Runnable {

	final SickFeeRatioHttpService service;

	SickFeeRatioUploader(SickFeeRatioHttpService sickfeeratiohttpservice) {
		this.service = sickfeeratiohttpservice;
	}

	@Override
	public void run() {
		// This query is outside the try, so its exceptions are not caught here and leave run().
		List list = service.database
				.queryFeeRatios(service.getApplicationContext());
		JSONObject jsonobject = new JSONObject();
		JSONArray jsonarray = new JSONArray();
		try {
			// This check only guards the loop. An empty feeratioList is still sent, unlike in the
			// sick fee and sick result uploaders.
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					JSONObject jsonobject1 = new JSONObject();
					ExerciseRecord Apnea = (ExerciseRecord) list
							.get(i);
					jsonobject1.put("id", (Apnea.getRecordId()));
					jsonobject1.put("personid", (Apnea.getSportType()));
					jsonobject1.put("sicktype", (Apnea.getLocation()));
					jsonobject1.put("fee", (Apnea.getSteps()));
					jsonarray.put(jsonobject1);
				}
			}
			// The request body is the single form field "list" holding {"feeratioList": [...]}.
			jsonobject.put("feeratioList", jsonarray);
			List list2 = new ArrayList();
			Map map = new HashMap();
			map.put("list", jsonobject.toString());
			list2.add(map);
			RequestQueue.execute(new HttpRequest(
					service.handler,
					"hslogin/uploadFeeratio.action?", null, list2));
		} catch (Exception jsonexception) {
			jsonexception.printStackTrace();
		}
	}
}
