/*
 * Holds three int constants with the consecutive values 0x7f0d0000 to 0x7f0d0002.
 */
package com.brabedex.xingfan.lib;

public final class R$array {
	public static final int alarm_set=0x7f0d0000;
	public static final int snooze_duration_entries=0x7f0d0001;
	public static final int snooze_duration_values=0x7f0d0002;
}
