/*
 * Robolectric tests that drive an alarm from scheduling to silence. AlarmScheduler sets it, the
 * shadow alarm manager fires it, the started AlarmKlaxon service rings and AlarmAlert shows.
 * hostTheTone registers the default tone and collects every media player created, so
 * players.get(0) is the tone's player; ring() leaves the built service in klaxon. Tests then check
 * player state, vibration, wake lock, notifications and what is scheduled next.
 */
package com.beldevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;

import com.brabedex.testing.Screen;
import com.brabedex.util.media.ring.RingtonePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmAlertTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Filled by the create listener in creation order. It starts empty for each test because JUnit
	 * builds a new instance every time.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private ShadowAlarmManager alarms;
	private ShadowNotificationManager notifications;
	/**
	 * The service last started by ring(), kept so a test can inspect or destroy it.
	 */
	private ServiceController<AlarmKlaxon> klaxon;

	/** The default alarm tone, an hour long: the host loops a shorter one without end while idling. */
	@Before
	public void hostTheTone() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
				new ShadowMediaPlayer.MediaInfo(3600000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
		alarms = shadowOf(app.getSystemService(AlarmManager.class));
		notifications = shadowOf(app.getSystemService(NotificationManager.class));
	}

	/** The wake lock outlives an alert nobody answered; each test starts without one. */
	@After
	public void releaseTheWakeLock() {
		// release is static, so calling it here keeps one test's lock from carrying into the next.
		ScreenWaker.release();
	}

	/** The host fires the alarm the app scheduled; the service it starts rings, the alert shows. */
	private AlarmAlert ring(int alarmId) {
		// Needs an alarm already scheduled. Idling runs the fired broadcast so it can start the
		// service, whose intent must carry the alarm with this id.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(alarmId, ((Alarm) service.getParcelableExtra("intent.extra.alarm")).id);
		// startCommand(0, 1) delivers the intent with no flags and start id 1.
		klaxon = Robolectric.buildService(AlarmKlaxon.class, service).create().startCommand(0, 1);
		return Screen.show(AlarmAlert.class, shadowOf(app).getNextStartedActivity());
	}

	private String notificationText(int id) {
		Notification n = notifications.getNotification(id);
		// Returns null when no notification with that id is posted, for example after it was
		// cancelled.
		return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void theScheduledAlarmRingsShowsItsAlertAndAOneShotIsThenOff() {
		Alarm alarm = DeskClockMainActivityTest.alarm(6, 40, "开会");
		AlarmScheduler.addAlarm(app, alarm);

		AlarmAlert alert = ring(alarm.id);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
		assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// The texts come in order: the label, then the snooze button and the dismiss button.
		assertTrue(Screen.texts(alert).contains("开会\n稍后提醒\n关闭\n"));
		// A one-shot alarm is off once it has rung and leaves nothing scheduled.
		assertFalse(AlarmScheduler.getAlarm(app.getContentResolver(), alarm.id).enabled);
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void anAlarmWhoseDownloadedToneIsGoneRingsTheDefaultTone() {
		Alarm alarm = DeskClockMainActivityTest.alarm(6, 40, "开会");
		// a downloaded tone, chosen for the alarm and since deleted
		File gone = new File(RingtonePaths.RING_DIR, "夏夜");
		gone.delete();
		alarm.alert = Uri.fromFile(gone);
		AlarmScheduler.addAlarm(app, alarm);
		ring(alarm.id);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
	}

	@Test
	public void aRepeatingAlarmStaysOnAndIsSetAgainAfterItRings() {
		Alarm alarm = DeskClockMainActivityTest.alarm(6, 40, "跑步");
		alarm.daysOfWeek = new WeekdayRule(0x7f);
		AlarmScheduler.addAlarm(app, alarm);
		// The clock does not move while the alarm rings, so the repeat computed afterwards lands
		// on the same instant as the first.
		long first = alarms.peekNextScheduledAlarm().triggerAtTime;
		ring(alarm.id);
		assertTrue(AlarmScheduler.getAlarm(app.getContentResolver(), alarm.id).enabled);
		assertEquals(first, alarms.peekNextScheduledAlarm().triggerAtTime);
	}

	@Test
	public void snoozeRingsAgainLaterItsNotificationCancelsItAndDismissStops() throws Exception {
		Alarm alarm = DeskClockMainActivityTest.alarm(6, 40, "开会");
		AlarmScheduler.addAlarm(app, alarm);
		AlarmAlert alert = ring(alarm.id);
		// Taken before the click, so the check leaves up to one extra minute: a snooze 10 to 11
		// minutes from now passes.
		long now = System.currentTimeMillis();
		Screen.button(alert, "稍后提醒").performClick();
		assertEquals("10分钟后再响", ShadowToast.getTextOfLatestToast());
		assertTrue(alert.isFinishing());
		assertEquals(AlarmKlaxon.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		long snooze = alarms.peekNextScheduledAlarm().triggerAtTime - now;
		assertTrue(snooze >= 10 * 60000 && snooze < 11 * 60000);
		assertTrue(notificationText(alarm.id).startsWith("闹钟将在"));

		// Second round: the snooze alarm rings and is snoozed again. Sending the notification's
		// content intent then cancels the snooze, removing both the notification and the scheduled
		// alarm.
		alert = ring(alarm.id);
		Screen.button(alert, "稍后提醒").performClick();
		notifications.getNotification(alarm.id).contentIntent.send();
		// Idling runs whatever the pending intent delivered before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(notificationText(alarm.id));
		assertNull(alarms.peekNextScheduledAlarm());

		// Third round: the one-shot is enabled again so it can ring, and the dismiss button stops
		// the service and leaves nothing scheduled.
		AlarmScheduler.setAlarmEnabled(app, alarm.id, true);
		alert = ring(alarm.id);
		shadowOf(app).clearStartedServices();
		Screen.button(alert, "关闭").performClick();
		assertTrue(alert.isFinishing());
		assertEquals(AlarmKlaxon.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void behindTheKeyguardTheAlertShowsOverIt() {
		// The keyguard reads as locked. checkActivities makes starting an activity missing from
		// the manifest throw, so the test also proves the full-screen alert is declared.
		shadowOf(app.getSystemService(KeyguardManager.class)).setInRestrictedInputMode(true);
		shadowOf(app).checkActivities(true);
		AlarmScheduler.addAlarm(app, DeskClockMainActivityTest.alarm(6, 40, "开会"));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AlarmAlertFullScreen.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRingingAlarmNobodyAnswersIsStoppedAndShownAsSilenced() {
		Alarm alarm = DeskClockMainActivityTest.alarm(6, 40, "");
		AlarmScheduler.addAlarm(app, alarm);
		ring(alarm.id);
		// Advancing the main looper ten minutes runs the service's delayed timeout, and the extra
		// idle runs whatever that posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(klaxon.get()).isStoppedBySelf());
		// Null means the service is not started again after stopping itself.
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals("闹钟响了10分钟,已静音", notificationText(alarm.id));
		// Destroying the service moves the player to END and stops the vibration.
		klaxon.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
	}
}
