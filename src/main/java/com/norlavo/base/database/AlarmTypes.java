package com.norlavo.base.database;

/**
 * Held as a field by TodayWidget, which calls none of its members.
 */
public class AlarmTypes {
}
