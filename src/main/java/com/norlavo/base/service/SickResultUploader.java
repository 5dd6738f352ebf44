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

class SickResultUploader implements Runnable {

	final SickResultHttpService service;

	SickResultUploader(SickResultHttpService sickresulthttpservice) {
		this.service = sickresulthttpservice;
	}

	@Override
	public void run() {
		// The query is outside the try, so its exceptions propagate out of run().
		List list = service.database
				.querySickResults(service.getApplicationContext());
		System.out.println("size="+list.size());
		int jsonobject = list.size();
		try {
			// When there are no results the request is skipped entirely, so the server receives
			// nothing.
			if (jsonobject > 0) {
				JSONObject jsonobject1 = new JSONObject();
				JSONArray jsonarray = new JSONArray();
				for (int i = 0; i < list.size(); i++) {
					JSONObject jsonobject2 = new JSONObject();
					ExerciseRecord Apnea = (ExerciseRecord) list
							.get(i);
					// Every monN key takes its value from the getter on the same line. Keep each
					// key and getter together when editing.
					jsonobject2.put("id", (Apnea.getRecordId()));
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

				// The payload is {"sickresultList": [...]}, sent as the form field "list".
				jsonobject1.put("sickresultList", jsonarray);
				List list2 = new ArrayList();
				Map map = new HashMap();
				map.put("list", jsonobject1.toString());
				list2.add(map);
				RequestQueue.execute(new HttpRequest(
						service.handler,
						"hslogin/uploadSickresult.action?", null, list2));
			}
		} catch (Exception jsonexception) {
			// One bad record drops the whole batch once the stack trace is printed.
			jsonexception.printStackTrace();
		}
	}
}
