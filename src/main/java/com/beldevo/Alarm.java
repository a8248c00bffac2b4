/*
 * Holds one alarm row as public fields and moves it between three forms. It can be read from a
 * database Cursor in AlarmColumns.PROJECTION order, carried in a Parcel for intent extras, or
 * built with defaults for a fresh alarm. The Parcel constructor and writeToParcel must handle the
 * same fields in the same order. If they differ, every field after the first mismatch is read into
 * the wrong place.
 */
package com.beldevo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.brabedex.xingfan.lib.R;

import java.util.Calendar;

/**
 * One row of the alarms table.
 */
public final class Alarm implements Parcelable {

	/**
	 * Lets intents and Bundles rebuild an Alarm through the package-private Parcel constructor.
	 */
	public static final Parcelable.Creator<Alarm> CREATOR = new Parcelable.Creator<Alarm>() {
		@Override
		public Alarm createFromParcel(Parcel p) {
			return new Alarm(p);
		}

		@Override
		public Alarm[] newArray(int size) {
			return new Alarm[size];
		}
	};

	public int id;
	public boolean enabled;
	public int hour;
	public int minutes;
	public WeekdayRule daysOfWeek;
	/**
	 * Trigger time in ms for a one-shot alarm; 0 for a repeating one.
	 */
	public long time;
	public boolean vibrate;
	public String label;
	/**
	 * The ringtone file; null means the default tone (stored as "silent").
	 */
	public Uri alert;

	/**
	 * A new alarm: the next full hour, no repeat, vibrating, default tone.
	 */
	public Alarm() {
		// -1 marks an alarm that is not yet stored; SetAlarm checks for it to choose between
		// adding and updating.
		id = -1;
		Calendar c = Calendar.getInstance();
		// At 23:40, HOUR_OF_DAY 23 plus one wraps through % 24 to hour 0.
		hour = (c.get(Calendar.HOUR_OF_DAY) + 1) % 24;
		minutes = 0;
		vibrate = true;
		daysOfWeek = new WeekdayRule(0);
		label = "";
		enabled = true;
	}

	public Alarm(Cursor c) {
		id = c.getInt(0);
		hour = c.getInt(1);
		minutes = c.getInt(2);
		daysOfWeek = new WeekdayRule(c.getInt(3));
		time = c.getLong(4);
		// Booleans are stored as integers, and only 1 counts as true.
		enabled = c.getInt(5) == 1;
		vibrate = c.getInt(6) == 1;
		label = c.getString(7);
		String alertString = c.getString(8);
		// Null, empty and "silent" all become a null alert.
		alert = (alertString == null || alertString.length() == 0 || "silent".equals(alertString))
				? null : Uri.parse(alertString);
	}

	Alarm(Parcel p) {
		id = p.readInt();
		enabled = p.readInt() == 1;
		hour = p.readInt();
		minutes = p.readInt();
		daysOfWeek = new WeekdayRule(p.readInt());
		time = p.readLong();
		vibrate = p.readInt() == 1;
		label = p.readString();
		String alertString = p.readString();
		// Only a null string maps to a null alert here, because writeToParcel writes null for it.
		alert = alertString == null ? null : Uri.parse(alertString);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeInt(id);
		p.writeInt(enabled ? 1 : 0);
		p.writeInt(hour);
		p.writeInt(minutes);
		p.writeInt(daysOfWeek.getCoded());
		p.writeLong(time);
		p.writeInt(vibrate ? 1 : 0);
		p.writeString(label);
		p.writeString(alert == null ? null : alert.toString());
	}

	public String getLabel(Context context) {
		if (label == null || label.length() == 0) {
			return context.getString(R.string.default_label);
		}
		return label;
	}
}
