/*
 * Formats dates as text: today in a year-month-day pattern, and unix seconds as yyyy-MM-dd
 * HH:mm:ss in the default time zone.
 */
package com.alveno.beautician.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	private static SimpleDateFormat sf = null;

	/*** 获取系统当前日期,格式：yyyy年MM月dd日 ***/
	public String getCurrentDate() {
		Date d = new Date();
		sf = new SimpleDateFormat("yyyy年MM月dd日");
		return sf.format(d);
	}

	/**
	 * unix时间转换为格式化时间 ： yyyy-MM-dd HH:mm:ss
	 * @param time unix时间
	 * @return 格式化时间(yyyy-MM-dd HH:mm:ss)
	 */
	public static String getDateToString(String time) {
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int seconds = Integer.parseInt(time);
		// The 1000L makes the multiplication long, so "86400" becomes 86400000 ms without int
		// overflow.
		return sdr.format(new Date(seconds * 1000L));
	}

}
