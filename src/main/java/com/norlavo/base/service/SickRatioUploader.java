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

class SickRatioUploader implements Runnable {

	final SickRatioHttpService service;

	SickRatioUploader(SickRatioHttpService sickratiohttpservice) {
		this.service  = sickratiohttpservice;
	}

	@Override
	public void run() {
		// Called outside the try, so a failing query escapes run() uncaught.
		List list = service.database
				.querySickRatios(service.getApplicationContext());
		JSONObject jsonobject = new JSONObject();
		JSONArray jsonarray = new JSONArray();
		try {
			// Only the loop is guarded. With no rows an empty sickratioList is still posted.
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					JSONObject jsonobject1 = new JSONObject();
					ExerciseRecord Apnea = (ExerciseRecord) list
							.get(i);
					jsonobject1.put("id", (Apnea.getRecordId()));
					jsonobject1.put("personid", (Apnea.getSportType()));
					jsonobject1.put("sicktype", (Apnea.getLocation()));
					jsonobject1.put("sickdays", (Apnea.getStatus()));
					jsonarray.put(jsonobject1);
				}
			}
			// The payload is {"sickratioList": [...]}, sent in the single form field "list".
			jsonobject.put("sickratioList", jsonarray);
			List list2 = new ArrayList();
			Map map = new HashMap();
			map.put("list", jsonobject.toString());
			list2.add(map);
			RequestQueue.execute(new HttpRequest(
					service.handler,
					"hslogin/uploadSickratio.action?", null, list2));
		} catch (Exception jsonexception) {
			jsonexception.printStackTrace();
		}
	}

}
