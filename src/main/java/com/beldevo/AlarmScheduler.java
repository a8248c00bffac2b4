package com.beldevo;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Parcel;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;

import com.brabedex.util.LogUtil;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Helpers for storing alarms and scheduling the next alert.
 */
public class AlarmScheduler {

    /**
     * Add the alarm to the database.
     */
    public static long addAlarm(Context context, Alarm alarm) {
        ContentValues values = buildAlarmValues(alarm);
        ContentResolver resolver = context.getContentResolver();
        // The new row id is written back so later updates, snooze checks and the alert parcel
        // refer to the stored row.
        alarm.id = (int) ContentUris.parseId(resolver.insert(AlarmColumns.URI, values));
        long time = calculateTriggerTime(alarm);
        // An enabled alarm that fires before a pending snooze clears that snooze. Otherwise
        // scheduleNextAlarm would keep the later snooze, because a stored snooze always wins
        // there.
        if (alarm.enabled) {
            cancelSnoozeIfBefore(context, time);
        }
        // Every write ends by rescheduling, so the one system alert always tracks the current
        // data.
        scheduleNextAlarm(context);
        return time;
    }

    /**
     * Constructs content values for creating / updating an alarm.
     */
    private static ContentValues buildAlarmValues(Alarm alarm) {
        ContentValues values = new ContentValues(8);
        if (!alarm.daysOfWeek.isRepeating()) {
            alarm.time = calculateTriggerTime(alarm);
        }
        // Stored as 1 or 0 to match the "enabled=1" filter in getEnabledAlarmsCursor.
        values.put("enabled", alarm.enabled ? 1 : 0);
        values.put("hour", alarm.hour);
        values.put("minutes", alarm.minutes);
        values.put("alarmtime", alarm.daysOfWeek.isRepeating() ? 0 : alarm.time);
        values.put("daysofweek", alarm.daysOfWeek.getCoded());
        values.put("vibrate", alarm.vibrate);
        values.put("message", alarm.label);
        
        // A null alert is stored as the literal "silent", never as null.
        values.put("alert",
                (alarm.alert == null) ? "silent" : alarm.alert.toString());
        return values;
    }

    /**
     * Query the alarms table, return all alarms
     */
    public static Cursor getAlarmsCursor(ContentResolver contentResolver) {
        // "ASC" applies to minutes; hour uses the default ascending order, so rows sort by time of
        // day.
        return contentResolver.query(AlarmColumns.URI, AlarmColumns.PROJECTION, null,
                null, "hour, minutes ASC");
    }

    /**
     * Retrieves specified alarm
     * 
     * @param ContentResolver, int alarmID
     * @return Alarm
     */
    public static Alarm getAlarm(ContentResolver contentResolver, int alarmId) {
        // Stays null when the query returns no cursor or no matching row; callers must handle
        // null.
        Alarm alarm = null;

        Cursor cursor = contentResolver.query(ContentUris.withAppendedId(
                AlarmColumns.URI, alarmId), AlarmColumns.PROJECTION,
                null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                alarm = new Alarm(cursor);
            }
            cursor.close();
        }

        return alarm;
    }

    /**
     * Creates Alarm object by querying alarms table for next enabled alarm
     * 
     * @param The application's Context
     * @return Alarm object
     */
    public static Alarm getNextAlarm(Context context) {
        // Read once, so every candidate is judged against the same instant.
        long now = System.currentTimeMillis();
        Alarm alarm = null;
        // The sentinel is replaced by the first usable candidate. If none qualifies, null is
        // returned.
        long minTime = Long.MAX_VALUE;

        Cursor cursor = getEnabledAlarmsCursor(context.getContentResolver());//按开启状态查找
        if (cursor != null) {
            if (cursor.moveToFirst()) {
               
                do {
                    Alarm candidate = new Alarm(cursor);
                   
                    // A time of 0 indicates this is a repeating alarm, so
                    //如果等于0证明是重复闹钟,计算出它的下一个可触发时间
                    //如果不为0证明为一次性闹钟,若大于当前时间则添加,小于当前时间则将其序列号isEnable设为不可用,无论哪种情况都不加入到闹钟序列中
                    if (candidate.time == 0) {
                        // A time of 0 marks a repeating alarm. Its next occurrence is computed
                        // only in memory and never written back.
                        candidate.time = calculateTriggerTime(candidate);
                    } else if (candidate.time < now) {
                        Log.v("AlarmClockDebug", "Disabling expired alarm set for ");
                        // An expired one-shot alarm is disabled in the database and skipped.
                        // Continue in a do-while still runs moveToNext, so the loop advances.
                        enableAlarm(context, candidate, false);
                        continue;
                    }
                    // Strict less-than keeps the earlier row on a tie.
                    if (candidate.time < minTime) {
                        minTime = candidate.time;
                        alarm = candidate;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return alarm;
    }

  
    /**
     * @param nextAlarmTime: time of the next alarm
     * @return user-formatted label for when the next alarm is set to
     *         go off
     */
    private static String formatNextAlarmTime(Context context, Calendar nextAlarmTime) {
        String timeString = "";

        // The pattern follows the user's 24-hour setting. A null calendar yields "", the same
        // value cancelAlert writes.
        String pattern = is24HourFormat(context) ? "E k:mm" : "E h:mm aa";
        timeString = (nextAlarmTime == null) ? "" :
                		(String) DateFormat.format(pattern, nextAlarmTime);
        
        return timeString;
    }

    /**
     * 修改,获取当前时区下的时间值
     * @param hour
     * @param minute
     * @param daysOfWeek
     */
    static Calendar computeTriggerCalendar(int hour, int minute, WeekdayRule daysOfWeek) {
        // Start with now
        Calendar calendar = Calendar.getInstance();
        
        // 本地时区
        calendar.setTimeZone(TimeZone.getDefault());
        // unix 时间
        calendar.setTimeInMillis(System.currentTimeMillis() );
        
        long unixTime =  Calendar.getInstance().getTimeInMillis();
        // 本地时区unix
        long unixTimeLocal = unixTime - TimeZone.getDefault().getRawOffset();
        LogUtil.logInfo(unixTime + "===unixTime=====unixTimeGMT===" +  calendar.getTimeInMillis());
        LogUtil.logInfo("===System.currentTimeMillis()===" +  System.currentTimeMillis());
        // The hour and minute are read in the device's default zone, so the comparison and the
        // fields set below use that zone's clock.
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nowMinute = calendar.get(Calendar.MINUTE);
        LogUtil.logInfo(nowHour+"===nowHour====nowMinute==" + nowMinute);
        // If we are still behind the alarm time, then set it to today.
        // Otherwise, it will be set to tomorrow.
        if (hour < nowHour || (hour == nowHour && minute <= nowMinute)) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed so the trigger lands exactly on the minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
       
        
        // The today/tomorrow shift comes first so the repeat rule sees the candidate date. Adding
        // to DAY_OF_WEEK moves the date by whole days across month and year ends.
        int addDays = daysOfWeek.daysUntilNext(calendar);
        if (addDays > 0) calendar.add(Calendar.DAY_OF_WEEK, addDays);
        return calendar;
    }

   
    /**
     * Disables non-repeating alarms that have passed.
     */
    public static void disableExpiredAlarms(final Context context) {
        Cursor cur = getEnabledAlarmsCursor(context.getContentResolver());
        long now = System.currentTimeMillis();

        if (cur.moveToFirst()) {
            do {
                Alarm alarm = new Alarm(cur);
                // Repeating alarm, nothing to expire
                if (alarm.time == 0) {
                    // Repeating rows store 0 and never expire. Continue still advances through
                    // moveToNext.
                    continue;
                }

                if (alarm.time < now) {
               
                    // Disabling through enableAlarm also cancels any snooze for this alarm.
                    enableAlarm(context, alarm, false);
                }
            } while (cur.moveToNext());
        }
        cur.close();
    }

    /**
     * Delete an alarm
     */
    public static void deleteAlarm(Context context, int alarmId) {
        // -1 means no stored alarm.
        if (alarmId == -1) return;
        ContentResolver contentResolver = context.getContentResolver();

        /* If alarm is snoozing, cancel it */
        cancelSnoozeFor(context, alarmId);

        contentResolver.delete(ContentUris.withAppendedId(AlarmColumns.URI, alarmId), "", null);
        // Rescheduling ensures a deleted alarm can no longer be the pending alert.
        scheduleNextAlarm(context);
    }

    /**
     * Sets alarm on next instance of time described by alarm.
     * 
     * @param alarm
     */
    private static void setAlert(Context context, Alarm alarm, long atTimeInMillis) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Log.v("AlarmClockDebug","** setAlert id " + alarm.id + " atTime " + atTimeInMillis);

        Intent intent = new Intent("com.brabedex.xingfan.exo.ALARM_ALERT");
        intent.setClass(context, AlarmReceiver.class);

        // The alarm travels as raw Parcel bytes under "intent.extra.alarm_raw". The receiver must
        // read them in writeToParcel's field order.
        Parcel oParcel = Parcel.obtain();
        alarm.writeToParcel(oParcel, 0);

        oParcel.setDataPosition(0);
        intent.putExtra("intent.extra.alarm_raw", oParcel.marshall());

        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending alert with this
        // action, so at most one is scheduled. cancelAlert builds the same intent to match it.
        PendingIntent sender = PendingIntent
                .getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device.
        am.setExact(AlarmManager.RTC_WAKEUP, atTimeInMillis, sender);
        
        sendAlarmChanged(context, true);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(atTimeInMillis);

        setNextAlarmFormatted(context, formatNextAlarmTime(context, c));
    }

    /**
     * Enables or disables the alarm in the database.
     */
    private static void enableAlarm(final Context context, final Alarm alarm, boolean enabled) {
        // An id with no row, as returned by getAlarm, is ignored.
        if (alarm == null) return;
        ContentResolver resolver = context.getContentResolver();

        ContentValues values = new ContentValues(2);
        values.put("enabled", enabled ? 1 : 0);

        // If we are enabling the alarm, then calculate the time since something
        // may have changed.
        if (enabled) {
            // Repeating alarms store 0 so getNextAlarm recomputes them each time. One-shot alarms
            // get a fresh absolute time.
            values.put("alarmtime", alarm.daysOfWeek.isRepeating() ? 0
                    : calculateTriggerTime(alarm));
        } else {
            // Make sure any scheduled snooze for this alarm is cancelled.
            cancelSnoozeFor(context, alarm.id);
        }

        resolver.update(ContentUris.withAppendedId(AlarmColumns.URI, alarm.id), values,
                null, null);
    }

    /**
     * 将下一个闹钟格式化后的时间写入系统设置,供第三方或系统应用读取
     * 
     * @see android.provider.Settings.System#NEXT_ALARM_FORMATTED
     */
    static void setNextAlarmFormatted(Context context, String timeString) {
        if (!Settings.System.canWrite(context)) return;
        Settings.System.putString(context.getContentResolver(),
                Settings.System.NEXT_ALARM_FORMATTED, timeString);
    }

    /**
     * Tells the StatusBar whether the alarm is enabled or disabled
     */
    private static void sendAlarmChanged(Context context, boolean alarmSet) {
        final Intent alarmChanged = new Intent("android.intent.action.ALARM_CHANGED");
        alarmChanged.putExtra("alarmSet", alarmSet);
        context.sendBroadcast(alarmChanged);
    }

    /**
     * Updates alarm in the database.
     */
    public static long updateAlarm(Context context, Alarm alarm) {
        ContentValues values = buildAlarmValues(alarm);

        ContentResolver resolver = context.getContentResolver();
        resolver.update(ContentUris.withAppendedId(AlarmColumns.URI, alarm.id), values,
                null, null);

        long time = calculateTriggerTime(alarm);
        // If this alarm is already snoozing then cancel the snooze.
        if (alarm.enabled) {
            // The snooze for this alarm is cleared because its time may have changed. Any other
            // snooze later than the new trigger is cleared too.
            cancelSnoozeFor(context, alarm.id);
            cancelSnoozeIfBefore(context, time);
        }
        scheduleNextAlarm(context);
        return time;
    }

    // Private method to calculate the alarm in epoch time.
    private static long calculateTriggerTime(final Alarm alarm) {
        return computeTriggerCalendar(alarm.hour,
                alarm.minutes, alarm.daysOfWeek).getTimeInMillis();
    }

    /**
     * Cancels the current snoozing alarm if the given time comes before it.
     */
    private static void cancelSnoozeIfBefore(Context context, long triggerTime) {
        SharedPreferences prefs = context.getSharedPreferences("AlarmClock", 0);
        // With no snooze stored the default 0 is returned, so no real trigger time clears
        // anything.
        long snoozeTrigger = prefs.getLong("snooze_time", 0);
        if (triggerTime < snoozeTrigger) {
            clearSnooze(context, prefs);
        }
    }

    static void cancelSnoozeFor(Context context, int alarmId) {
        SharedPreferences prefs = context.getSharedPreferences("AlarmClock", 0);
        int snoozeAlarmId = prefs.getInt("snooze_id", -1);
        // -1 means no snooze is stored.
        if (snoozeAlarmId == -1) return;
        if (snoozeAlarmId == alarmId) {
            clearSnooze(context, prefs);
        }
    }

    private static void clearSnooze(Context context, SharedPreferences prefs) {
        int snoozeAlarmId = prefs.getInt("snooze_id", -1);
        if (snoozeAlarmId != -1) {
            // Clear the notification.
            NotificationManager nm = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The snooze notification uses the alarm id as its notification id.
            nm.cancel(snoozeAlarmId);
        }
        // Remove the snooze preference
        SharedPreferences.Editor ed = prefs.edit();
        // Both keys are removed together, so a snooze is either fully stored or absent. apply
        // updates the in-memory prefs at once, so the reschedule that follows already sees the
        // change.
        ed.remove("snooze_id");
        ed.remove("snooze_time");
        ed.apply();
    }

    private static Cursor getEnabledAlarmsCursor(ContentResolver resolver) {
        return resolver.query(AlarmColumns.URI, AlarmColumns.PROJECTION,
                "enabled=1", null, null);
    }

    /**
     * Activates snooze if set, otherwise loads all
     * alarms, activates next alert.
     */
    public static void scheduleNextAlarm(Context context) {
        // A stored snooze takes precedence without comparing it to regular alarms. That is why add
        // and update clear a snooze that a new trigger precedes.
        if (!applySnooze(context)) {
            Alarm alarm = getNextAlarm(context);
            if (alarm != null) {
                setAlert(context, alarm, alarm.time);
            } else {
                cancelAlert(context);
            }
        }
    }

    /**
     * Enables or disables alarm in the database
     */
    private static void setAlarmEnabledById(Context context, int alarmId, boolean enabled) {
        Alarm alarm = getAlarm(context.getContentResolver(), alarmId);

        enableAlarm(context, alarm, enabled);
    }

    /**
     * Enables or disables alarm in the database
     */
    public static void setAlarmEnabled(Context context, int alarmId, boolean enabled) {
        setAlarmEnabledById(context, alarmId, enabled);
        scheduleNextAlarm(context);
    }

    /**
     * Cancels all alerts
     */
    static void cancelAlert(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent sender = PendingIntent.getBroadcast(context, 0,
                new Intent("com.brabedex.xingfan.exo.ALARM_ALERT").setClass(context, AlarmReceiver.class),
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        am.cancel(sender);

        sendAlarmChanged(context,false);
        setNextAlarmFormatted(context, "");
    }

    /**
     * Stores the snooze for the given alarm, or clears it when id is -1,
     * then reschedules.
     */
    static void snoozeAlarm(Context context, int id, long time) {
        SharedPreferences prefs =
            context.getSharedPreferences("AlarmClock", 0);

        // An id of -1 clears the snooze instead of storing one.
        if (id == -1) {
            clearSnooze(context, prefs);
        } else {
            long triggerTime = time;
            // Store the id for which alarm is snoozing.
            SharedPreferences.Editor ed = prefs.edit();
            ed.putInt("snooze_id", id);
            ed.putLong("snooze_time", triggerTime);
            ed.apply();
        }
        // Schedule the snooze.
        scheduleNextAlarm(context);
    }

    /**
     * Checks if Alarms should be activate snoozeAlert.
     */
    private static boolean applySnooze(Context context) {
        SharedPreferences prefs =
                context.getSharedPreferences("AlarmClock", 0);

            int snoozeAlarmId =
                    prefs.getInt("snooze_id", -1);
            if (snoozeAlarmId != -1) {
                long snoozeTime = prefs.getLong("snooze_time", -1);

                // Get the alarm for the id.
                Alarm alarm = getAlarm(context.getContentResolver(), snoozeAlarmId);

                // sanity check
                if (alarm != null) {
                    // Overridden only in memory, so the alert parcel carries the snooze time.
                    alarm.time = snoozeTime;
                    setAlert(context, alarm, alarm.time);
                    return true;
                }
            }
            return false;
    }

    static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }
}
