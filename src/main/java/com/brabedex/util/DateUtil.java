/*
 * Formats the current time, and Unix timestamps given in seconds, as strings, and compares
 * timestamps with the current day or second. Parsing methods multiply the seconds by 1000 to get
 * the milliseconds Date needs. formatTimestamp, formatDateTime and formatDate pin the zone to
 * GMT+8, currentDateUtc uses GMT+0, and now, currentDate and isToday use the device's default
 * zone. Each call creates its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.brabedex.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

	public static String now() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January (0) becomes 1; each field is then zero-padded
		// to two digits, so month 3 becomes 03 and minute 7 becomes 07, giving yyyy-MM-dd
		// HH:mm:ss.
		int month = calendar.get(Calendar.MONTH) + 1;
		String smonth = "";
		if (month < 10)
			smonth = "0" + month;
		else
			smonth = month + "";
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String sday = "";
		if (day < 10)
			sday = "0" + day;
		else
			sday = day + "";
		int h = calendar.get(Calendar.HOUR_OF_DAY);
		String sh = "";
		if (h < 10)
			sh = "0" + h;
		else
			sh = h + "";
		int m = calendar.get(Calendar.MINUTE);
		String sm = "";
		if (m < 10)
			sm = "0" + m;
		else
			sm = m + "";
		int s = calendar.get(Calendar.SECOND);
		String ss = "";
		if (s < 10)
			ss = "0" + s;
		else
			ss = s + "";
		return year + "-" + smonth + "-" + sday + " " + sh + ":" + sm + ":"
				+ ss;
	}

	/**
	 * 格式化时间戳
	 * 
	 * @param time
	 *            1371199002
	 * @param type
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatTimestamp(String time, int type) {
		// Returns an empty string for null or empty input; otherwise time must parse as a long
		// count of seconds, or Long.valueOf throws NumberFormatException. type selects the
		// pattern: 0 is the date with hours and minutes, 1 is the date only, 2 is the time only.
		String d = "";
		if (time != null && !"".equals(time)) {
			SimpleDateFormat simpledateformat = null;
			switch (type) {
			case 0:
				simpledateformat = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
				break;
			case 1:
				simpledateformat = new SimpleDateFormat("yyyy年MM月dd日 ");
				break;
			case 2:
				simpledateformat = new SimpleDateFormat("HH:mm");
				break;
			default:
				break;
			}
			simpledateformat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			// Converts seconds to milliseconds: 1371199002 becomes 1371199002000.
			long l = (Long.valueOf(time)) * 1000L;
			Date date = new Date(l);
			d = simpledateformat.format(date);
		}
		return d;
	}

	public static boolean isToday(String day) {
		// Both the current time and the given seconds are formatted to day precision in the
		// device's default zone, so two instants on the same local calendar day compare equal
		// whatever their hours.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd");
		Date date = new Date(System.currentTimeMillis());
		long l = Long.parseLong(day) * 1000;
		Date d = new Date(l);
		String s1 = format.format(date);
		String s2 = format.format(d);
		if (s1.equals(s2)) {
			return true;
		} else
			return false;
	}

	/**
	 * Get current Date to format GMT-0
	 * 
	 * @return
	 */
	public static String currentDateUtc() {
		// Formats the current instant in GMT+0, so near midnight it can differ by one day from
		// currentDate, which uses the device zone.
		Date date = new Date();
		long l = date.getTime();
		String format = "yyyy-MM-dd";
		SimpleDateFormat simpledateformat = new SimpleDateFormat(format);
		simpledateformat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		return simpledateformat.format(l);
	}

	/**
	 * @param time
	 *            秒：1371199002
	 * @return 代表的日期字符串为：2013-06-14 10:43:22
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatDateTime(String time) {
		String d = "";
		if (time != null && !"".equals(time)) {
			SimpleDateFormat simpledateformat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			simpledateformat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			long l = (Long.valueOf(time)) * 1000L;
			Date date = new Date(l);
			d = simpledateformat.format(date);
		}
		return d;
	}

	@SuppressLint("SimpleDateFormat")
	public static String currentDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(System.currentTimeMillis());
		return format.format(date);
	}

	/**
	 * @param time
	 *            秒：1371199002
	 * @return 代表的日期字符串为：2013-06-14
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatDate(String time) {
		LogUtil.logInfo("TimeZone.getDefault().getRawOffset()=="
				+ TimeZone.getDefault().getRawOffset());
		String d = "";
		if (time != null && !"".equals(time)) {
			SimpleDateFormat simpledateformat = new SimpleDateFormat(
					"yyyy-MM-dd");
			simpledateformat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			long l = (Long.valueOf(time)) * 1000L;
			Date date = new Date(l);
			d = simpledateformat.format(date);
		}
		return d;
	}

	@SuppressLint("SimpleDateFormat")
	public static boolean isFuture(String time) {
		// The comparison is done in seconds: the current millis are divided by 1000 with
		// truncation before subtracting, so a timestamp equal to the current second counts as not
		// in the future.
		long timestamp = Long.valueOf(time) - System.currentTimeMillis() / 1000;
		if (timestamp > 0) {
			return true;
		} else {
			return false;
		}
	}
}
