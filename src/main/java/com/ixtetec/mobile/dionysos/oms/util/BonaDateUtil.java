package com.ixtetec.mobile.dionysos.oms.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates as the screens and the server use them: yyyyMMdd and yyyyMMddHHmmss for data,
 * yyyy-MM-dd (HH:mm:ss) for display.
 */
public class BonaDateUtil {

	/** Now, as yyyyMMddHHmmss. */
	public static String getDate() {
		// The digits use the device's default time zone, with Locale.KOREA.
		return format(Calendar.getInstance(), "yyyyMMddHHmmss");
	}

	/** Today plus the given days (minus for days back), as yyyyMMddHHmmss. */
	public static String getAddedDate(int days) {
		Calendar cal = Calendar.getInstance();
		// Calendar.add carries across month and year ends, and the time of day is kept.
		cal.add(Calendar.DATE, days);
		return format(cal, "yyyyMMddHHmmss");
	}

	/** Now, as yyyy-MM-dd HH:mm:ss, the form SQLite's date functions compare with. */
	public static String getFormatDate() {
		return format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
	}

	/** yyyyMMdd to yyyy-MM-dd and yyyyMMddHHmmss to yyyy-MM-dd HH:mm:ss; null or "" give "", other text stays. */
	public static String stringToFormatDate(String date) {
		if (date == null || date.equals("")) return "";
		if (date.length() == 8)
			return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
		// 14 characters reuse the 8-character branch for the date part. Any other length, such as
		// 12, is returned unchanged.
		if (date.length() == 14)
			return stringToFormatDate(date.substring(0, 8)) + " " + date.substring(8, 10) + ":" + date.substring(10, 12) + ":" + date.substring(12, 14);
		return date;
	}

	private static String format(Calendar cal, String pattern) {
		// A new formatter on each call, since SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern, Locale.KOREA).format(cal.getTime());
	}
}
