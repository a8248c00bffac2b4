/*
 * Edits one alarm and hands it to AlarmScheduler. onCreate loads the alarm by id or builds a
 * default one, then fills the pickers. They show a 12-hour clock with a two-value AM/PM picker,
 * which save folds back into a 0 to 23 hour. The repeat dialog, label dialog and ringtone chooser
 * change the Alarm only in memory. Nothing is stored until save, which adds or updates depending
 * on whether the id is still -1.
 */
package com.beldevo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.util.media.ring.RingtonePaths;
import com.brabedex.view.custom.UpdateDialog2;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;

import java.io.File;

/**
 * Edits the alarm given by the "alarm_id" extra, or a new one when there is none.
 */
public class SetAlarm extends BaseActivity implements View.OnClickListener {

	/**
	 * The ringtone last tapped in SelectRingtoneActivity.
	 */
	static RingTonesBean selectedRingtone;
	/**
	 * The result SelectRingtoneActivity.sure returns when a ringtone is chosen.
	 */
	static int resultCode = RESULT_FIRST_USER;

	private static final int REQUEST_RINGTONE = 1;

	private Alarm alarm;
	private NumberPicker amPicker;
	private NumberPicker hourPicker;
	private NumberPicker minutePicker;
	private TextView repeatView;
	private CheckBox vibrateBox;
	private TextView labelView;
	private TextView ringtoneNameView;

	/**
	 * Shows how long from now the alarm at hour:minutes will ring.
	 */
	static void popAlarmSetToast(Context context, int hour, int minutes, WeekdayRule daysOfWeek) {
		// computeTriggerCalendar gives the next ring time for these settings, and ClockReceiver
		// lets this toast replace any earlier one.
		long timeInMillis = AlarmScheduler.computeTriggerCalendar(hour, minutes, daysOfWeek)
				.getTimeInMillis();
		Toast toast = Toast.makeText(context, formatToast(context, timeInMillis), Toast.LENGTH_LONG);
		ClockReceiver.show(toast);
	}

	static String formatToast(Context context, long timeInMillis) {
		// Integer division drops seconds. 1 day 2 h 5 min 30 s is 93,930,000 ms, giving hours 26
		// and minutes 5, then days 1 and hours 2.
		long delta = timeInMillis - System.currentTimeMillis();
		long hours = delta / (1000 * 60 * 60);
		long minutes = delta / (1000 * 60) % 60;
		long days = hours / 24;
		hours = hours % 24;

		String daySeq = days == 0 ? "" : context.getString(R.string.days, Long.toString(days));
		String hourSeq = hours == 0 ? "" : context.getString(R.string.hours, Long.toString(hours));
		String minSeq = minutes == 0 ? "" : context.getString(R.string.minutes, Long.toString(minutes));

		// Bit 0 days, bit 1 hours, bit 2 minutes pick one of the eight alarm_set forms.
		int index = (days > 0 ? 1 : 0) | (hours > 0 ? 2 : 0) | (minutes > 0 ? 4 : 0);
		// The example above gives index 1|2|4 = 7. A delta under one minute gives 0, and
		// formats[0] then receives three empty parts.
		String[] formats = context.getResources().getStringArray(R.array.alarm_set);
		return String.format(formats[index], daySeq, hourSeq, minSeq);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_alarm);

		// -1 means no id was passed, so a new alarm is edited.
		int id = getIntent().getIntExtra("alarm_id", -1);
		if (id != -1) {
			alarm = AlarmScheduler.getAlarm(getContentResolver(), id);
		}
		// Also covers the case where getAlarm returns null for the given id; the screen then opens
		// a new alarm.
		if (alarm == null) {
			alarm = new Alarm();
		}

		amPicker = (NumberPicker) findViewById(R.id.alarm_select_am);
		amPicker.setMinValue(0);
		amPicker.setMaxValue(1);
		amPicker.setDisplayedValues(new String[] { "上午", "下午" });
		// Hours 0 to 11 select the first value and 12 to 23 the second.
		amPicker.setValue(alarm.hour < 12 ? 0 : 1);
		hourPicker = (NumberPicker) findViewById(R.id.alarm_select_hour);
		hourPicker.setMinValue(1);
		hourPicker.setMaxValue(12);
		// Hours 0 and 12 both show as 12, and 13 shows as 1.
		hourPicker.setValue(alarm.hour % 12 == 0 ? 12 : alarm.hour % 12);
		minutePicker = (NumberPicker) findViewById(R.id.alarm_select_minute);
		minutePicker.setMinValue(0);
		minutePicker.setMaxValue(59);
		minutePicker.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				// Pads single digits, so 5 shows as 05.
				return value < 10 ? "0" + value : String.valueOf(value);
			}
		});
		minutePicker.setValue(alarm.minutes);

		repeatView = (TextView) findViewById(R.id.tv_alarm_repeat);
		repeatView.setOnClickListener(this);
		showRepeat();
		vibrateBox = (CheckBox) findViewById(R.id.cb_alarm_vibrate);
		vibrateBox.setChecked(alarm.vibrate);

		labelView = (TextView) findViewById(R.id.tv_alarm_lable_content);
		labelView.setText(alarm.label);
		findViewById(R.id.tv_alarm_lable).setOnClickListener(this);

		ringtoneNameView = (TextView) findViewById(R.id.tv_alarm_name);
		showRingtone();
		findViewById(R.id.tv_alarm_source).setOnClickListener(this);

		// A new alarm has nothing to delete, so the delete row is hidden.
		findViewById(R.id.alarm_delect_layout).setVisibility(alarm.id == -1 ? View.GONE : View.VISIBLE);
		findViewById(R.id.alarm_delete).setOnClickListener(this);
	}

	private void showRepeat() {
		String days = alarm.daysOfWeek.toString(getResources().getStringArray(R.array.alarm_week_days));
		repeatView.setText(days.length() == 0 ? getString(R.string.never) : days);
	}

	private void showRingtone() {
		ringtoneNameView.setText(alarm.alert == null ? getString(R.string.default_ringtone)
				: alarm.alert.getLastPathSegment());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_alarm_repeat) {
			// Works on a copy so Cancel leaves daysOfWeek untouched; the bits are written back
			// only on OK.
			final boolean[] checked = new boolean[7];
			// Dialog item i and bit i both follow the Monday-first order of alarm_week_days.
			for (int i = 0; i < 7; i++) {
				checked[i] = alarm.daysOfWeek.isSet(i);
			}
			new AlertDialog.Builder(this).setTitle(R.string.alarm_repeat)
					.setMultiChoiceItems(R.array.alarm_week_days, checked,
							new DialogInterface.OnMultiChoiceClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which, boolean isChecked) {
									checked[which] = isChecked;
								}
							})
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							for (int i = 0; i < 7; i++) {
								alarm.daysOfWeek.set(i, checked[i]);
							}
							showRepeat();
						}
					}).setNegativeButton(android.R.string.cancel, null).show();
		} else if (id == R.id.tv_alarm_lable) {
			// The dialog is given labelView, and save later reads the label from that view's text.
			new UpdateDialog2(this, R.style.updateDialog, labelView).show();
		} else if (id == R.id.tv_alarm_source) {
			// Cleared first, so a ringtone left from an earlier visit is not applied if the
			// chooser returns without a choice.
			selectedRingtone = null;
			startActivityForResult(new Intent(this, SelectRingtoneActivity.class), REQUEST_RINGTONE);
		} else if (id == R.id.alarm_delete) {
			new AlertDialog.Builder(this).setTitle(R.string.delete_alarm)
					.setMessage(R.string.delete_alarm_confirm)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AlarmScheduler.deleteAlarm(SetAlarm.this, alarm.id);
							finish();
						}
					}).setNegativeButton(android.R.string.cancel, null).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int result, Intent data) {
		super.onActivityResult(requestCode, result, data);
		// All three must hold: this request, the code the chooser returns on a choice, and a
		// ringtone left in selectedRingtone.
		if (requestCode == REQUEST_RINGTONE && result == resultCode && selectedRingtone != null) {
			// The alert becomes a file URI under RingtonePaths.RING_DIR named after the ringtone,
			// and showRingtone then shows its last path segment.
			alarm.alert = Uri.fromFile(new File(RingtonePaths.RING_DIR, selectedRingtone.getName()));
			showRingtone();
		}
	}

	public void back(View view) {
		finish();
	}

	/**
	 * Stores the alarm, switched on, and shows when it will ring.
	 */
	public void save(View view) {
		// 12 % 12 is 0, so 12 AM gives hour 0 and 12 PM gives 12; 7 PM gives 7 + 12 = 19.
		alarm.hour = hourPicker.getValue() % 12 + (amPicker.getValue() == 1 ? 12 : 0);
		alarm.minutes = minutePicker.getValue();
		alarm.vibrate = vibrateBox.isChecked();
		alarm.label = labelView.getText().toString();
		// Saving always switches the alarm on, even if it was off before.
		alarm.enabled = true;
		if (alarm.id == -1) {
			AlarmScheduler.addAlarm(this, alarm);
		} else {
			AlarmScheduler.updateAlarm(this, alarm);
		}
		// The toast uses the values just stored, so it shows the time until the next ring.
		popAlarmSetToast(this, alarm.hour, alarm.minutes, alarm.daysOfWeek);
		finish();
	}
}
