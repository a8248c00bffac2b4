/*
 * Shows the alarm list from an AlarmScheduler cursor and opens SetAlarm for a new alarm or a
 * tapped row. Checkbox toggles are saved through AlarmScheduler. The cursor is opened in onCreate,
 * shared with the adapter, and closed in onDestroy.
 */
package com.beldevo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;

public class DeskClockMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	LayoutInflater inflater;
	private ListView alarmsList;
	private Cursor alarmsCursor;
	private SharedPreferences alarmsPrefs;

	private void setUpAlarmList() {
		// The layout must be set before findViewById. The adapter reads alarmsCursor, so onCreate
		// has to load the cursor before this runs.
		setContentView(R.layout.alarm_clock);
		alarmsList = (ListView) findViewById(R.id.alarms_list);
		final AlarmAdapter adapter = new AlarmAdapter(this, this, alarmsCursor);
		alarmsList.setAdapter(adapter);
		alarmsList.setVerticalScrollBarEnabled(true);
		alarmsList.setOnItemClickListener(this);
		alarmsList.setOnCreateContextMenuListener(this);
	}

	final void onAlarmToggled(boolean bl, final CheckBox checkBox, final Alarm alarm) {
		// The icon follows bl, the value that gets saved. A toast appears only when enabling.
		checkBox.setBackgroundResource(bl
				? R.drawable.ic_clock_alarm_selected : R.drawable.ic_clock_alarm_on);
		// AlarmReceiver uses this same call to disable a one-shot alarm after it fires.
		AlarmScheduler.setAlarmEnabled(this, alarm.id, bl);

		if (bl) {
			SetAlarm.popAlarmSetToast(this, alarm.hour, alarm.minutes, alarm.daysOfWeek);
		}
	}

	private void openNewAlarm() {
		startActivity(new Intent(this, SetAlarm.class));
	}

	/**
	 * back and save take a View so they fit the signature of a layout onClick handler.
	 */
	public void back(View view) {
		finish();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		inflater = LayoutInflater.from(this);
		alarmsPrefs = getSharedPreferences("AlarmClock", MODE_PRIVATE);

		// The activity owns this cursor for its whole life; nothing reads it after onDestroy
		// closes it.
		alarmsCursor = AlarmScheduler.getAlarmsCursor(getContentResolver());

		setUpAlarmList();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// ClockReceiver.stop() runs before the cursor is closed.
		ClockReceiver.stop();
		
		alarmsCursor.close();
	}

	@Override
	public void onItemClick(final AdapterView adapterView, View view, int n, long id) {
		Intent intent = new Intent(this, SetAlarm.class);
		// The row id is narrowed to int and sent as alarm_id, the same key AlarmReceiver puts on
		// its notification intent. openNewAlarm sends no alarm_id, so SetAlarm can tell a new
		// alarm from an edit.
		intent.putExtra("alarm_id", (int)id);
		startActivity(intent);
	}

	public void save(View view) {
		openNewAlarm();
	}

}
