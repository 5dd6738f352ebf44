/*
 * Receives the news list response requested by PersonViewFragment.loadInformation, appends the
 * parsed items to the fragment's infoItems, refreshes the adapter and then starts the joke
 * request.
 */
package com.norlavo.work.fragment;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class InfoLoadCallback implements com.norlavo.base.database.JsonCallback {
	final PersonViewFragment owner;

	InfoLoadCallback(PersonViewFragment view) {
		owner = view;
	}

	@Override
	public void onResult(JSONObject response) {
		// A null response changes nothing and also skips loadJokes, so the joke buttons are never
		// wired.
		if (response != null) {

			List results = owner.responseParser.parseInfoList(response);

			for (Iterator it = results.iterator(); it.hasNext();) {
				com.norlavo.work.model.Information info = (com.norlavo.work.model.Information) it.next();
				owner.infoItems.add(info);
			}

			owner.infoAdapter.notifyDataSetChanged();
			
			//加载笑话
			owner.loadJokes();
		}
	}
}
