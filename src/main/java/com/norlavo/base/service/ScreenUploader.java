/*
 * Reads every screen record from the ScreenHttpService's database, turns each into a JSON row and
 * queues one request to ApiUrls.UPLOAD_SCREEN with the rows under screenList. The service supplies
 * the database, context, date formatter and the handler that receives the reply. Exceptions inside
 * run are printed and end the run.
 */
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

    ScreenUploader(ScreenHttpService service) {
        this.service = service;
    }

    @Override
    public void run() {

        try {
            // An empty list still produces a request with an empty screenList array.
            List list = service.database.getAllRecords(service.getApplicationContext());
            JSONObject payload = new JSONObject();
            JSONArray rows = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject row = new JSONObject();
                row.put("id", ((ScreenInfo) list.get(i)).getId());
                // Null on/off values become empty strings because org.json's put with a null value
                // removes the key; this way onscreen and offscreen are always present in the row.
                String onScreen = ((ScreenInfo) list.get(i)).getOnScreen()!=null?((ScreenInfo) list.get(i)).getOnScreen():"";
                String offScreen = ((ScreenInfo) list.get(i)).getOffScreen()!=null?((ScreenInfo) list.get(i)).getOffScreen():"";
                row.put("onscreen", onScreen);
                row.put("offscreen", offScreen);
                row.put("sernum", ((ScreenInfo) list.get(i)).getSerNum());
                // createdate goes through the service's shared dateFormat, while year and month
                // below are sent as separate fields.
                row.put("createdate", service.dateFormat.format(((ScreenInfo) list.get(i)).getCreateDate()));
                row.put("year", ((ScreenInfo) list.get(i)).getYear());
                row.put("month", ((ScreenInfo) list.get(i)).getMonth());
                rows.put(row);
            }
            payload.put("screenList", rows);
            List params = new ArrayList();
            // One map with a single "list" entry holding the whole JSON text is the only
            // parameter.
            Map map = new HashMap();
            map.put("list", payload.toString());
            params.add(map);
            RequestQueue.add(new HttpRequest(service.handler, ApiUrls.UPLOAD_SCREEN, null, params));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
