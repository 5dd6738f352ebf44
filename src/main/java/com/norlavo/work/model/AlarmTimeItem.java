/*
 * Holds one ring time together with its alarm id and its position. Alarm.nextTime reads only time.
 */
package com.norlavo.work.model;

import java.io.Serializable;

/**
 * One time of day ("H:mm") at which an alarm rings.
 */
public class AlarmTimeItem implements Serializable {

	private Integer alarmId;
	private int index;
	private String time;

	public void setAlarmId(Integer alarmId) {
		this.alarmId = alarmId;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
