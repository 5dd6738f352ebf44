/*
 * Per-day usage record filled through setters. Its text fields start null and its counts start at
 * 0 until set, and nothing checks that the counts are non-negative.
 */
package com.norlavo.work.model;

import java.io.Serializable;

/**
 * Screen use of a day: minutes on and number of sessions. Serializable with no serialVersionUID,
 * so changing its fields breaks earlier serialized copies.
 */
public class ScreenUsage implements Serializable{
	/**
	 * Date text in whatever form the caller gives; no format is enforced here.
	 */
	private String date;
	private String note;
	private int minutes;
	private int sessions;
	public String getDate() {
		return date;
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getMinutes() {
		return minutes;
	}

	public void setSessions(int sessions) {
		this.sessions = sessions;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getSessions() {
		return sessions;
	}
}
