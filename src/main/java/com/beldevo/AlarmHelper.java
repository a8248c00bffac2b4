/*
 * Schedules one reminder per route. addReminder records the route id and event and sets an
 * RTC_WAKEUP alarm at the route's moment. When the alarm fires, onReceive forgets the id and posts
 * a notification with the event text. removeReminder drops the record and cancels the alarm. The
 * preferences file name doubles as the notification channel id.
 */
package com.beldevo;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.brabedex.beans.square.RoutesBean;
import com.brabedex.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reminders of star routes. The reminded route ids are kept in the preferences "route_reminders"
 * (id -> event); each has its own one-shot alarm at the route's moment (unix seconds), which
 * comes back here and shows a notification.
 */
public class AlarmHelper extends BroadcastReceiver {
	private static final String PREFS = "route_reminders";
	private static final String ACTION = "com.brabedex.xingfan.exo.ROUTE_REMINDER";

	/** The reminded route ids, each mapped to itself. */
	public static HashMap loadReminders(Context context) {
		// Only the keys count; the stored event strings are not returned.
		HashMap reminders = new HashMap();
		for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
			reminders.put(entry.getKey(), entry.getKey());
		}
		return reminders;
	}

	public static void addReminder(Context context, RoutesBean route) {
		// commit writes synchronously, so the record exists before the alarm is set.
		prefs(context).edit().putString(route.getId(), route.getEvent()).commit();
		// The moment string is in unix seconds, so a moment of 60 becomes 60000 ms.
		long when = Long.valueOf(route.getMoment()) * 1000L;
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// A second reminder for the same id replaces the earlier alarm: the PendingIntent matches,
		// and FLAG_UPDATE_CURRENT refreshes its extras.
		am.set(AlarmManager.RTC_WAKEUP, when, reminderIntent(context, route.getId(), route.getEvent()));
	}

	public static void setAlarm(Context context, RoutesBean route) {
		addReminder(context, route);
	}

	public static void removeReminder(Context context, String id) {
		prefs(context).edit().remove(id).commit();
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Extras take no part in PendingIntent matching. The null event still finds the alarm set
		// by addReminder with the same action, component and request code.
		am.cancel(reminderIntent(context, id, null));
	}

	public static void cancelAlarm(Context context, String id) {
		removeReminder(context, id);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static PendingIntent reminderIntent(Context context, String id, String event) {
		Intent intent = new Intent(context, AlarmHelper.class);
		intent.setAction(ACTION);
		intent.putExtra("id", id);
		intent.putExtra("event", event);
		// Ids giving different request codes get separate PendingIntents; ids giving the same code
		// share one.
		return PendingIntent.getBroadcast(context, CommonUtils.parseIntSafe(id), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/** The alarm of a reminder went off: the route is shown as a notification and forgotten. */
	@Override
	public void onReceive(Context context, Intent intent) {
		String id = intent.getStringExtra("id");
		String event = intent.getStringExtra("event");
		// The fired reminder is removed first, so loadReminders no longer lists it.
		prefs(context).edit().remove(id).commit();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// API 26 and later need a channel; repeating the call with the same id does not add a
		// second one.
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(PREFS, "星旅行提醒",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, PREFS);
		} else {
			builder = new Notification.Builder(context);
		}
		Notification notification = builder
				.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle("星旅行提醒")
				.setContentText(event)
				.setAutoCancel(true)
				.build();
		// The notification id is derived from the route id, so a later reminder for the same route
		// replaces this notification.
		nm.notify(CommonUtils.parseIntSafe(id), notification);
	}
}
