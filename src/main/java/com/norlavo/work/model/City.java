/*
 * A plain row of the city chooser. code has no getter, so only name and sortKey are ever read.
 */
package com.norlavo.work.model;

/**
 * A row of the city chooser: weather code, name and sort key (pinyin).
 */
public class City {

	private String code;
	private String name;
	private String sortKey;

	public City() {
	}

	public City(String code, String name, String sortKey) {
		this.code = code;
		this.name = name;
		this.sortKey = sortKey;
	}

	public String getName() {
		return name;
	}

	public String getSortKey() {
		return sortKey;
	}
}
