/*
 * Shares the content URI and column names between AlarmProvider and Alarm(Cursor). PROJECTION's
 * order must match the indexes 0 to 8 that Alarm reads.
 */
package com.beldevo;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Names of the alarms table served by AlarmProvider.
 */
public final class AlarmColumns implements BaseColumns {

	static final String AUTHORITY = "com.brabedex.xingfan.exo.alarms";

	public static final Uri URI = Uri.parse("content://" + AUTHORITY + "/alarm");

	/**
	 * The order Alarm(Cursor) reads the columns in.
	 */
	public static final String[] PROJECTION = { _ID, "hour", "minutes", "daysofweek", "alarmtime",
			"enabled", "vibrate", "message", "alert" };

	private AlarmColumns() {
	}
}
