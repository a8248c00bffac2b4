/*
 * Stores the repeat days as one int, the same value Alarm saves in the database and in parcels.
 * set and isSet use Monday-first bit indexes, and bitOf maps Calendar days onto them.
 */
package com.beldevo;

import java.util.Calendar;

/**
 * The days an alarm repeats on, kept as a bit mask: bit 0 is Monday ... bit 6 is Sunday.
 */
public final class WeekdayRule {

	private int days;

	WeekdayRule(int days) {
		this.days = days;
	}

	/**
	 * Bit index of a Calendar.DAY_OF_WEEK value (Sunday = 1 ... Saturday = 7).
	 */
	private static int bitOf(int calendarDay) {
		// Sunday 1 becomes 6, Monday 2 becomes 0 and Saturday 7 becomes 5.
		return (calendarDay + 5) % 7;
	}

	boolean isSet(int day) {
		return (days & (1 << day)) != 0;
	}

	void set(int day, boolean set) {
		if (set) {
			days |= (1 << day);
		} else {
			days &= ~(1 << day);
		}
	}

	public int getCoded() {
		return days;
	}

	public boolean isRepeating() {
		return days != 0;
	}

	/**
	 * Days to add to c to reach the next day that is set; 0 when c's day is set or none is.
	 */
	public int daysUntilNext(Calendar c) {
		if (days == 0) {
			return 0;
		}
		// Wednesday is bit 2. With only Monday set, the loop stops at count 5, since (2 + 5) % 7
		// is 0.
		int today = bitOf(c.get(Calendar.DAY_OF_WEEK));
		int count = 0;
		for (; count < 7; count++) {
			if (isSet((today + count) % 7)) {
				break;
			}
		}
		return count;
	}

	/**
	 * The set days as short names from the given Monday-first list, or "" when none is set.
	 */
	String toString(String[] dayNames) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 7; i++) {
			if (isSet(i)) {
				if (sb.length() > 0) {
					sb.append(' ');
				}
				sb.append(dayNames[i]);
			}
		}
		return sb.toString();
	}
}
