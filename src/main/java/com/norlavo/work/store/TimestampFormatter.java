package com.norlavo.work.store;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampFormatter {
	
	public static String formatTimestamp(String timeString){    //将时间戳转换为时间   
	     SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
	     long lcc = Long.valueOf(timeString);   
	     @SuppressWarnings("deprecation")
		String time = sdf.format(new Date(lcc * 1000L));    
	     return time;
	}
}
