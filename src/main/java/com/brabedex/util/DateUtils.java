/*
 * Converts between Date and day-only text, building a new SimpleDateFormat on each call so no
 * formatter is shared between threads.
 */
package com.brabedex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates written as "yyyy-MM-dd" */
public class DateUtils {
	private static final String DATE_FORMAT = "yyyy-MM-dd";

	/** null when the text is no "yyyy-MM-dd" date */
	public static Date parseDateString(String text) {
		if (text == null) {
			return null;
		}
		try {
			// Locale.US keeps the digits ASCII whatever the device language; a parse failure is
			// logged and becomes null.
			return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(text);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String toDateString(Date date) {
		return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
	}
}
