/*
 * Stores the parsed joke response in the fragment's jokes field and, if it holds at least one
 * entry, attaches a JokeClickListener to the joke button on every person page.
 */
package com.norlavo.work.fragment;

import android.view.View;
import android.widget.Button;

import com.yp.hens.activity.R;

import org.json.JSONObject;

class JokeLoadCallback implements com.norlavo.base.database.JsonCallback {
	final PersonViewFragment owner;

	JokeLoadCallback(PersonViewFragment view) {
		owner = view;
	}

	@Override
	public void onResult(JSONObject response) {
		if (response != null) {
			owner.jokes = owner.responseParser.parseInfoList(response);
			for (int i = 0; i < owner.persons.size(); i++) {
				// If the list is null or empty, no button gets a listener, but jokes is still
				// overwritten with the parsed result.
				if (owner.jokes != null && owner.jokes.size() > 0) {
					Button bt_enjoy = (Button) ((View) owner.itemViews.get(i)).findViewById(R.id.jokeing);
					
					bt_enjoy.setOnClickListener(new JokeClickListener(this));
					
				}
			}
		}

	}
}
