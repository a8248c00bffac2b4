/*
 * Binds each alarm row from a database cursor into a list item, showing an enabled-state checkbox
 * with a matching icon, a 12-hour time with a Chinese am/pm marker, and the alarm label. newView
 * inflates the row layout through the owning activity's inflater, and bindView builds an Alarm
 * from the cursor's current row and fills that view. Clicks on the indicator area go to an
 * AlarmToggleListener, which reports the new state back to the activity.
 */
package com.beldevo;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.brabedex.xingfan.lib.R;

class AlarmAdapter extends CursorAdapter {
	/**
	 * Supplies the inflater for new rows and receives toggle callbacks through
	 * AlarmToggleListener.
	 */
	final DeskClockMainActivity activity;

	public AlarmAdapter(DeskClockMainActivity deskClockMainActivity, Context context, Cursor c) {
		super(context, c);
		activity = deskClockMainActivity;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The adapter has already moved the cursor to this row's position before calling bindView.
		final Alarm alarm = new Alarm(cursor);

		View indicator = view.findViewById(R.id.alarm_item_indicator);
		CheckBox clockSwitch = (CheckBox) indicator.findViewById(R.id.clock_onoff);
		// Both the checked state and the background are set on every bind, so a recycled row never
		// keeps the previous alarm's state.
		clockSwitch.setChecked(alarm.enabled);
		clockSwitch.setBackgroundResource(alarm.enabled ? R.drawable.ic_clock_alarm_selected
				: R.drawable.ic_clock_alarm_on);
		// A new listener is made on each bind so a recycled row always toggles the alarm it now
		// shows.
		indicator.setOnClickListener(new AlarmToggleListener(this, clockSwitch, alarm));

		TextView amPmTextView = (TextView) view.findViewById(R.id.am_pm);

		final TextView timeDisplay;
		timeDisplay = (TextView) view.findViewById(R.id.timeDisplay);

		// Hours above 12 show 下午 with 12 subtracted, and minutes under 10 are zero-padded. For
		// example, 13:05 shows "1:05"; noon shows 下午 12:xx.
		if (alarm.hour > 12) {
			amPmTextView.setText("下午");
			if (alarm.minutes < 10) {

				timeDisplay.setText((alarm.hour - 12) + ":" + "0" + alarm.minutes);
			} else {
				timeDisplay.setText((alarm.hour - 12) + ":" + alarm.minutes);
			}
		} else {
			// Hour 0 is not converted to 12, so midnight shows 上午 0:xx.
			amPmTextView.setText(alarm.hour == 12 ? "下午" : "上午");
			if (alarm.minutes < 10) {
				timeDisplay.setText((alarm.hour) + ":" + "0" + alarm.minutes);
			} else {
				timeDisplay.setText((alarm.hour) + ":" + alarm.minutes);
			}
		}

		TextView labelView = (TextView) view.findViewById(R.id.label);
		if (alarm.label != null && alarm.label.length() != 0) {
			labelView.setText(alarm.label);
		} else {
			// Setting an empty label clears any text left from a recycled row.
			labelView.setText("");
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// The parent is passed only for layout parameters; the list attaches the row itself.
		return activity.inflater.inflate(R.layout.alarm_time, parent, false);
	}
}
