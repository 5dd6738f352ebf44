package com.norlavo.base.service;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.HttpRequest;
import com.norlavo.work.model.ScreenInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ScreenUploader implements Runnable {

    final ScreenHttpService service;

    ScreenUploader(ScreenHttpService screenhttpservice) {
        service = screenhttpservice;
    }

    @Override
    public void run() {

        // Sends every stored screen record to ApiUrls.UPLOAD_SCREEN as {"screenList": [...]} in
        // the single form field "list". The request goes out even when there are no records.
        try {
            List list = service.database.queryAll(service.getApplicationContext());
            JSONObject jsonobject = new JSONObject();
            JSONArray jsonarray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonobject1 = new JSONObject();
                jsonobject1.put("id", ((ScreenInfo) list.get(i)).getId());
                // Null on and off screen values are sent as empty strings. Passing null to
                // JSONObject.put would remove the key instead.
                String s =  ((ScreenInfo) list.get(i)).getOnScreen()!=null?((ScreenInfo) list.get(i)).getOnScreen():"";
                String offScreen = ((ScreenInfo) list.get(i)).getOffScreen()!=null?((ScreenInfo) list.get(i)).getOffScreen():"";
                jsonobject1.put("onscreen", s);
                jsonobject1.put("offscreen", offScreen);
                jsonobject1.put("sernum", (((ScreenInfo) list.get(i)).getSerNum()));
                jsonobject1.put("createdate", service.dateFormat.format(((ScreenInfo) list.get(i)).getCreateDate()));
                jsonobject1.put("year", (((ScreenInfo) list.get(i)).getYear()));
                jsonobject1.put("month", (((ScreenInfo) list.get(i)).getMonth()));
                jsonarray.put(jsonobject1);
            }
            jsonobject.put("screenList", jsonarray);
            List list2 = new ArrayList();
            Map map = new HashMap();
            map.put("list", jsonobject.toString());
            list2.add(map);
            String url = ApiUrls.UPLOAD_SCREEN;
            RequestQueue.execute(new HttpRequest(service.handler, url, null, list2));
        }
        catch (Exception e) {
            // A failure on any record drops the whole batch after the stack trace is printed.
            e.printStackTrace();
        }
    }
}
