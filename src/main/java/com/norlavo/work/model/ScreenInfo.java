/*
 * Plain holder for one screen-on period. Each setter writes only its own field, so nothing keeps
 * year and month in step with createDate or the time strings; whoever fills the object must do
 * that.
 */
package com.norlavo.work.model;

import java.util.Date;

/**
 * One screen-on period: on and off times as "yyyy-MM-dd HH:mm:ss", kept in table monitorscreen.
 */
public class ScreenInfo {
	private int id;
	private int serNum;
	/**
	 * Stays null until setCreateDate is called. The on and off times are text, so ordering them
	 * relies on their fixed-width pattern, which sorts the same as the times.
	 */
	private Date createDate;
	private String onScreen;
	private String offScreen;
	private String year;
	private String month;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSerNum() {
		return serNum;
	}

	public void setSerNum(int serNum) {
		this.serNum = serNum;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getOnScreen() {
		return onScreen;
	}

	public void setOnScreen(String onScreen) {
		this.onScreen = onScreen;
	}

	public String getOffScreen() {
		return offScreen;
	}

	public void setOffScreen(String offScreen) {
		this.offScreen = offScreen;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}
}
