/*
 * Handles three broadcast actions for alarms. A killed alarm posts a notification that opens
 * SetAlarm, and a snooze cancel is passed to AlarmScheduler. An alert action rebuilds the Alarm
 * from raw parcel bytes, updates the schedule, then starts the AlarmKlaxon service and an alert
 * activity.
 */
package com.beldevo;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.brabedex.xingfan.lib.R;

public class AlarmReceiver extends BroadcastReceiver {

	private NotificationManager getNotificationManager(Context context) 
	{
		return
		(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void handleAlarmKilled(Context context, Alarm alarm, int killedTimeout) 
	{
		NotificationManager nm = getNotificationManager(context);
		// Without the alarm extra there is no id to key the notification on, so the method logs
		// and returns without posting.
		if (alarm == null) 
		{
			Log.v("zhangsan", "Cannot update notification for killer callback");
			return;
		}
		PendingIntent pIntent;
		Intent viewAlarm = new Intent(context, SetAlarm.class);
		viewAlarm.putExtra("alarm_id", alarm.id);
		// alarm.id is both the PendingIntent request code and the notification id. Each alarm
		// keeps its own tap target, and a second post for the same alarm replaces the earlier
		// notification.
		pIntent = PendingIntent.getActivity(context, alarm.id,
				viewAlarm, PendingIntent.FLAG_IMMUTABLE);
		String label = alarm.getLabel(context);

		// killedTimeout is formatted into the text as it stands; it is -1 when the sender put no
		// alarm_killed_timeout extra.
		NotificationCompat.Builder builder = AlarmKlaxon.notificationBuilder(context)
				.setContentTitle(label)
				.setContentText(context.getString(R.string.alarm_alert_alert_silenced, killedTimeout))
				.setContentIntent(pIntent)
				.setAutoCancel(true);
		nm.notify(alarm.id, builder.build());

	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action = intent.getAction();
		if ("alarm_killed".equals(action)) 
		{
			Alarm alarm = intent.getParcelableExtra("intent.extra.alarm");
			int timeout = intent.getIntExtra(
					"alarm_killed_timeout", -1);
			handleAlarmKilled(context, alarm, timeout);

		}
		else if ("cancel_snooze".equals(action)) 
		{
			// No alarm is read from the intent for this action; -1 and -1L are passed as they
			// stand.
			AlarmScheduler.snoozeAlarm(context, -1, -1L);

		} 
		else if ("com.brabedex.xingfan.exo.ALARM_ALERT".equals(action)) 
		{
			// The alarm arrives as marshalled Parcel bytes rather than a Parcelable extra. The
			// read position must be reset to 0 after unmarshall, or CREATOR would start reading at
			// the end of the data.
			byte[] data = intent.getByteArrayExtra("intent.extra.alarm_raw");
			Parcel in = null;
			Alarm alarm = null;
			if (data != null) 
			{
				in = Parcel.obtain();
				in.unmarshall(data, 0, data.length);
				in.setDataPosition(0);
				alarm = Alarm.CREATOR.createFromParcel(in);
			}

			if (alarm == null) 
			{
				Log.v("zhangsan", "Failed to parse the alarm from the intent");
				// Make sure we set the next alarm.
				AlarmScheduler.scheduleNextAlarm(context);
				return;
			}
			
			// The schedule is updated before the staleness check, so even an ignored alarm leaves
			// a one-shot alarm disabled or the next repeat booked.
			AlarmScheduler.cancelSnoozeFor(context, alarm.id);
			if (!alarm.daysOfWeek.isRepeating()) 
			{
				AlarmScheduler.setAlarmEnabled(context, alarm.id, false);
			} 
			else
			{
				AlarmScheduler.scheduleNextAlarm(context);
			}

			// 30*60*1000 is 1,800,000 ms. An alarm set for 07:00 is still shown until 07:30 and is
			// dropped after that.
			if (System.currentTimeMillis() > alarm.time + 30*60*1000)
			{
				Log.v("zhangsan", "Ignoring stale alarm");
				return;
			}
			ScreenWaker.acquire(context);
			// ScreenWaker.acquire runs before the alert UI starts. ACTION_CLOSE_SYSTEM_DIALOGS
			// asks the system to dismiss open system dialogs such as the notification shade.
			context.sendBroadcast(new Intent(
					Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

			KeyguardManager km = (KeyguardManager) context
					.getSystemService(Context.KEYGUARD_SERVICE);

			Class c;
			// Decide which activity to start based on the state of the
			// keyguard.
			if (false == km.inKeyguardRestrictedInputMode()) 
			{
				c = AlarmAlert.class;

			} 
			else
			{
				c = AlarmAlertFullScreen.class;
			}

			
			Intent xintent = new Intent("com.brabedex.xingfan.exo.ALARM_ALERT");
			// The service gets the same action string, with the parsed Alarm as a Parcelable
			// rather than raw bytes. ContextCompat calls startForegroundService where the platform
			// has it and startService on older versions.
			xintent.setClass(context, AlarmKlaxon.class);
			xintent.putExtra("intent.extra.alarm", alarm);
			ContextCompat.startForegroundService(context, xintent);

			
			Intent playAlarm = new Intent(context, c);
			playAlarm.putExtra("intent.extra.alarm", alarm);
			// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an Activity.
			// NO_USER_ACTION marks the launch as not started by the user.
			playAlarm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			context.startActivity(playAlarm);
		} 
	}
}
