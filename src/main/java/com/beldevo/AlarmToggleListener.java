/*
 * When a row's indicator area is clicked, flips its checkbox and passes the new checked state, the
 * checkbox and the alarm to the activity.
 */
package com.beldevo;

import android.view.View;
import android.widget.CheckBox;

class AlarmToggleListener implements View.OnClickListener {
	final CheckBox checkBox;
	final Alarm alarm;
	final AlarmAdapter adapter;

	AlarmToggleListener(AlarmAdapter adapter, CheckBox checkBox, Alarm alarm) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.alarm = alarm;
	}

	@Override
	public void onClick(View v) {
		// Toggling first makes isChecked report the new state in the callback.
		checkBox.toggle();
		adapter.activity.onAlarmToggled(checkBox.isChecked(), checkBox, alarm);
	}
}
