/*
 * A plain dictionary entry with id, name and note. note can be set but has no getter, so only id
 * and name are read.
 */
package com.norlavo.work.model;

/**
 * A dictionary entry (DICTID, DICTNAME, DICTNOTE), such as a reminder template category.
 */
public class ColumnItem {
	private String id;
	private String name;
	private String note;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
