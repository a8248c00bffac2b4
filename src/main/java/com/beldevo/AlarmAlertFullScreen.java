/*
 * Shows the ringing alarm over the lock screen, reading the Alarm from the "intent.extra.alarm"
 * extra, such as the one AlarmKlaxon's notification puts there. Snooze asks AlarmScheduler to ring
 * again later. It also posts a notification that sends "cancel_snooze" to AlarmReceiver when
 * tapped. Both buttons end in stopRinging, which stops the AlarmKlaxon service, releases the
 * ScreenWaker wake lock and closes the activity.
 */
package com.beldevo;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.xingfan.lib.R;

import java.util.Calendar;

/**
 * The ringing alarm, shown over the keyguard, with snooze and dismiss.
 */
public class AlarmAlertFullScreen extends Activity implements View.OnClickListener {

	protected Alarm alarm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		alarm = getIntent().getParcelableExtra("intent.extra.alarm");
		if (Build.VERSION.SDK_INT >= 27) {
			setShowWhenLocked(true);
			setTurnScreenOn(true);
		}
		// These window flags are added on every release, so systems older than API 27 get the same
		// behaviour.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.alarm_alert);
		((TextView) findViewById(R.id.label)).setText(alarm == null ? "" : alarm.getLabel(this));
		findViewById(R.id.snooze).setOnClickListener(this);
		findViewById(R.id.dismiss).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.snooze) {
			snooze();
		} else {
			dismiss();
		}
	}

	/**
	 * Rings again after the snooze length, with a notification that cancels the snooze when
	 * tapped.
	 */
	private void snooze() {
		// The duration preference is a string of minutes; with the default "10" the alarm returns
		// after 600,000 ms.
		int snoozeMinutes = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this)
				.getString("snooze_duration", "10"));
		// snoozeMinutes * 60 is int, and the 1000L makes the final multiplication long before the
		// current time is added.
		long snoozeTime = System.currentTimeMillis() + snoozeMinutes * 60 * 1000L;
		if (alarm != null) {
			AlarmScheduler.snoozeAlarm(this, alarm.id, snoozeTime);

			Intent cancelSnooze = new Intent("cancel_snooze");
			cancelSnooze.setClass(this, AlarmReceiver.class);
			cancelSnooze.putExtra("intent.extra.alarm", alarm);
			// The alarm id as request code gives each alarm its own PendingIntent, and
			// FLAG_UPDATE_CURRENT refreshes its extra on a second snooze of the same alarm.
			PendingIntent broadcast = PendingIntent.getBroadcast(this, alarm.id, cancelSnooze,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(snoozeTime);
			// kk:mm gives 07:05 in 24-hour mode, and h:mm aa gives 7:05 AM otherwise.
			String time = (String) android.text.format.DateFormat.format(
					AlarmScheduler.is24HourFormat(this) ? "kk:mm" : "h:mm aa", c);
			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// The notification id is the alarm id, which clearSnooze cancels.
			nm.notify(alarm.id, AlarmKlaxon.notificationBuilder(this)
					.setContentTitle(getString(R.string.alarm_notify_snooze_label, alarm.getLabel(this)))
					.setContentText(getString(R.string.alarm_notify_snooze_text, time))
					.setContentIntent(broadcast).setAutoCancel(true).setOngoing(true).build());
		}
		Toast.makeText(this, getString(R.string.alarm_alert_snooze_set, snoozeMinutes),
				Toast.LENGTH_LONG).show();
		// Runs even without an alarm, so the ringing still stops.
		stopRinging();
	}

	private void dismiss() {
		stopRinging();
	}

	/**
	 * Both buttons end here. The ringing service is stopped first, then the wake lock is released
	 * and the activity closes.
	 */
	private void stopRinging() {
		stopService(new Intent(this, AlarmKlaxon.class));
		ScreenWaker.release();
		finish();
	}
}
