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

class SickFeeUploader implements Runnable {

	final SickFeeHttpService service;

	SickFeeUploader(SickFeeHttpService sickfeehttpservice) {
		this.service = sickfeehttpservice;
	}

	@Override
	public void run() {
		// The query runs outside the try, so an exception it throws is not caught and leaves
		// run().
		List list = service.database
				.querySickFees(service.getApplicationContext());
		int jsonobject = list.size();
		try {
			// With no sick fees no request is sent at all. The fee ratio and sick ratio uploaders
			// instead still send an empty list.
			if (jsonobject > 0) {
				JSONObject jsonobject1 = new JSONObject();
				JSONArray jsonarray = new JSONArray();
				for (int i = 0; i < list.size(); i++) {
					JSONObject jsonobject2 = new JSONObject();
					ExerciseRecord Apnea = (ExerciseRecord) list
							.get(i);
					jsonobject2.put("id", (Apnea.getRecordId()));

					// Each monN key is filled from the getter on its own line. Reordering these
					// lines changes which value goes under which key.
					jsonobject2.put("personid", (Apnea.getSportType()));
					jsonobject2.put("sicktype", (Apnea.getLocation()));
					jsonobject2.put("mon1", (Apnea.getWeather()));
					jsonobject2.put("mon2", (Apnea.getDevice()));
					jsonobject2.put("mon3", (Apnea.getSource()));
					jsonobject2.put("mon4", (Apnea.getVersion()));
					jsonobject2.put("mon5", (Apnea.getNote()));
					jsonobject2.put("mon6", (Apnea.getTag()));
					jsonobject2.put("mon7", (Apnea.getExtra()));
					jsonobject2.put("mon8", (Apnea.getDataKey()));
					jsonobject2.put("mon9", (Apnea.getDataValue()));
					jsonobject2.put("mon10", (Apnea.getAvgHeartRate()));
					jsonobject2.put("mon11", (Apnea.getMaxHeartRate()));
					jsonobject2.put("mon12", (Apnea.getMinHeartRate()));
					jsonarray.put(jsonobject2);
				}

				// The payload is {"sickfeelist": [...]}, sent as the single form field "list".
				jsonobject1.put("sickfeelist", jsonarray);
				List list2 = new ArrayList();
				Map map = new HashMap();
				map.put("list", jsonobject1.toString());
				list2.add(map);
				RequestQueue.execute(new HttpRequest(
						service.handler,
						"hslogin/uploadSickfee.action?", null, list2));
			}
		} catch (Exception jsonexception) {
			jsonexception.printStackTrace();
		}
	}
}
