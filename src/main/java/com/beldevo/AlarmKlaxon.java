/*
 * Runs as a foreground service while an alarm rings. Each start command carries an Alarm. The
 * service posts a high-priority notification whose full-screen intent opens AlarmAlertFullScreen,
 * loops the tone on the alarm stream, starts vibration and arms a ten-minute timeout. The player,
 * vibrator and timeout are shared state that stop() clears before each new ring and on destroy.
 * The timeout reads currentAlarm to tell AlarmReceiver which alarm it cut off.
 */
package com.beldevo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.brabedex.xingfan.lib.R;

import java.io.IOException;

/**
 * Rings the alarm handed over in "intent.extra.alarm": plays its tone in a loop, vibrates when the
 * alarm asks for it, and gives up after ALARM_TIMEOUT_MINUTES by broadcasting alarm_killed.
 */
public class AlarmKlaxon extends Service {

	static final String CHANNEL_ID = "alarm";
	private static final int ALARM_TIMEOUT_MINUTES = 10;
	/**
	 * With repeat index 0 the pattern waits 500 ms, vibrates 500 ms and starts over until it is
	 * cancelled.
	 */
	private static final long[] VIBRATE_PATTERN = new long[] { 500, 500 };
	/**
	 * One fixed id, so each ringing alarm replaces the same foreground notification.
	 */
	private static final int RINGING_NOTIFICATION_ID = Integer.MAX_VALUE;

	private MediaPlayer player;
	private Vibrator vibrator;
	private Alarm currentAlarm;
	private final Handler handler = new Handler();
	/**
	 * play posts this and stop removes it, so it fires only when one alarm has rung for the full
	 * timeout.
	 */
	private final Runnable timeout = new Runnable() {
		@Override
		public void run() {
			sendKillBroadcast(currentAlarm);
			stopSelf();
		}
	};

	/**
	 * A notification builder on the clock's channel, which is created on first use.
	 */
	static NotificationCompat.Builder notificationBuilder(Context context) {
		// Creating a channel that already exists adds nothing, so every caller can come through
		// here.
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.alarm_klaxon_service_desc),
					NotificationManager.IMPORTANCE_HIGH));
		}
		return new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_clock_alarm_selected);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or a missing extra stops the service at once.
		Alarm alarm = intent == null ? null : (Alarm) intent.getParcelableExtra("intent.extra.alarm");
		if (alarm == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		// A new alarm while one is ringing silences the first one.
		if (currentAlarm != null) {
			sendKillBroadcast(currentAlarm);
		}
		startForeground(RINGING_NOTIFICATION_ID, ringingNotification(alarm));
		play(alarm);
		// Set after play, so the kill broadcast for the previous alarm has already gone out.
		currentAlarm = alarm;
		return START_NOT_STICKY;
	}

	/**
	 * The ongoing notification; its full-screen intent shows the alert where an activity cannot be
	 * started from the background.
	 */
	private Notification ringingNotification(Alarm alarm) {
		Intent alert = new Intent(this, AlarmAlertFullScreen.class);
		alert.putExtra("intent.extra.alarm", alarm);
		alert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		// Request code alarm.id keeps one PendingIntent per alarm, and FLAG_UPDATE_CURRENT puts
		// this alarm's extra into it.
		PendingIntent pi = PendingIntent.getActivity(this, alarm.id, alert,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		return notificationBuilder(this).setContentTitle(alarm.getLabel(this))
				.setContentText(getString(R.string.alarm_notify_text))
				.setCategory(NotificationCompat.CATEGORY_ALARM)
				.setPriority(NotificationCompat.PRIORITY_MAX).setOngoing(true)
				.setContentIntent(pi).setFullScreenIntent(pi, true).build();
	}

	private void play(Alarm alarm) {
		// Releases any earlier player and vibration and drops the old timeout before the new alarm
		// starts.
		stop();
		player = new MediaPlayer();
		try {
			// No alert chosen means the system's default alarm sound.
			playTone(alarm.alert != null ? alarm.alert
					: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
		} catch (Exception e) {
			Log.e("AlarmKlaxon", "Cannot play the alarm tone", e);
			// If the chosen tone fails, such as a missing file, the same player is reset and given
			// the default sound. A second failure leaves the alarm silent, though it still
			// vibrates and times out.
			try {
				// Fall back to the system's default alarm sound.
				playTone(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
			} catch (Exception ex) {
				Log.e("AlarmKlaxon", "Cannot play the default alarm tone", ex);
			}
		}
		// Vibration starts whatever happened to the tone.
		if (alarm.vibrate) {
			vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_PATTERN, 0);
		}
		// 10 minutes * 60 * 1000 gives 600,000 ms before the timeout runs.
		handler.postDelayed(timeout, ALARM_TIMEOUT_MINUTES * 60 * 1000L);
	}

	/** Loops the tone on the alarm stream; it sounds unless that stream is muted. */
	private void playTone(Uri tone) throws IOException {
		// reset returns the player to idle, which the fallback call needs after a failed
		// setDataSource or prepare.
		player.reset();
		player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
		player.setLooping(true);
		player.setDataSource(this, tone);
		// prepare is synchronous, so the tone is loaded before start.
		player.prepare();
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// With the alarm volume at 0 the player stays prepared but never starts.
		if (am.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
			player.start();
		}
	}

	private void stop() {
		handler.removeCallbacks(timeout);
		// Nulling each field makes a second call do nothing.
		if (player != null) {
			player.release();
			player = null;
		}
		if (vibrator != null) {
			vibrator.cancel();
			vibrator = null;
		}
	}

	/**
	 * Sends AlarmReceiver an explicit alarm_killed broadcast with the alarm and the timeout in
	 * minutes.
	 */
	private void sendKillBroadcast(Alarm alarm) {
		Intent killed = new Intent("alarm_killed");
		killed.setClass(this, AlarmReceiver.class);
		killed.putExtra("intent.extra.alarm", alarm);
		killed.putExtra("alarm_killed_timeout", ALARM_TIMEOUT_MINUTES);
		sendBroadcast(killed);
	}

	@Override
	public void onDestroy() {
		// Stops the sound, the vibration and the pending timeout, then removes the ringing
		// notification.
		stop();
		stopForeground(true);
		super.onDestroy();
	}
}
