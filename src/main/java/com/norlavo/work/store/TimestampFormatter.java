/*
 * Formats a Unix timestamp given in seconds as month-day hour:minute:second in the default time
 * zone. The seconds are multiplied by 1000 for Date, and a non-numeric string throws
 * NumberFormatException.
 */
package com.norlavo.work.store;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampFormatter {
	
	public static String formatTimestamp(String timeString){    //将时间戳转换为时间   
	     SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
	     long seconds = Long.valueOf(timeString);   
	     return sdf.format(new Date(seconds * 1000L));    
	}
}
