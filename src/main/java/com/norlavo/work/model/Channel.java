/*
 * An immutable channel, built either from values or from one JSON object of the channel list. Only
 * id and name are exposed.
 */
package com.norlavo.work.model;

import org.json.JSONObject;

/** A news channel as the server lists it: {"id","name","orderId","selected"}. */
public class Channel {

	private final String id;
	private final String name;
	private final int orderId;
	private final int selected;

	public Channel(String id, String name, int orderId, int selected) {
		this.id = id;
		this.name = name;
		this.orderId = orderId;
		this.selected = selected;
	}

	/**
	 * Missing keys give "" for id and name and 0 for orderId and selected, since optString and
	 * optInt default to those.
	 */
	public Channel(JSONObject json) {
		this(json.optString("id"), json.optString("name"), json.optInt("orderId"),
				json.optInt("selected"));
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
