/*
 * Robolectric tests of the alarm list screen and of the zone used to schedule alarms. Each test
 * runs with the default zone set to Asia/Shanghai and afterwards puts back the zone it found.
 * alarm() builds the unsaved Alarm beans that this and the other alarm tests pass to
 * AlarmScheduler.
 */
package com.beldevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.brabedex.testing.Screen;
import com.brabedex.xingfan.exo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DeskClockMainActivityTest {

	private final TimeZone zone = TimeZone.getDefault();

	/** The clock reads an alarm's hour and minute in the device's zone, set here to China's. */
	@Before
	public void setTheZone() {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	@After
	public void restoreTheZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void theClockListsTheAlarmsByTimeAndARowsIndicatorSwitchesOne() {
		Context context = RuntimeEnvironment.getApplication();
		AlarmScheduler.addAlarm(context, alarm(12, 30, "午饭"));
		Alarm morning = alarm(7, 5, "起床");
		morning.enabled = false;
		// Added after the noon alarm and disabled, to show that the list orders by time, not by
		// insertion order or state.
		AlarmScheduler.addAlarm(context, morning);

		// what the square's tile and the drawer's button send (MainTabActivityTest)
		DeskClockMainActivity clock = Screen.show(DeskClockMainActivity.class,
				new Intent(context, DeskClockMainActivity.class));
		ListView list = (ListView) clock.findViewById(R.id.alarms_list);
		// Each row reads period, time, label: 7:05 shows under 上午 and 12:30 under 下午.
		assertEquals("上午\n7:05\n起床\n下午\n12:30\n午饭\n", Screen.texts(list));

		ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
		// The indicator toggles the row, so the lunch alarm goes off. With the other alarm also
		// off, nothing is scheduled.
		Screen.row(list, "午饭").findViewById(R.id.alarm_item_indicator).performClick();
		assertFalse(((CheckBox) Screen.row(list, "午饭").findViewById(R.id.clock_onoff)).isChecked());
		assertNull(alarms.peekNextScheduledAlarm());

		Screen.row(list, "起床").findViewById(R.id.alarm_item_indicator).performClick();
		assertTrue(((CheckBox) Screen.row(list, "起床").findViewById(R.id.clock_onoff)).isChecked());
		// Turning the morning alarm on shows a toast with the time left and schedules the next
		// 7:05 in the zone, within a day of now.
		assertTrue(ShadowToast.getTextOfLatestToast().matches("闹钟将在.+后响铃"));
		Calendar next = Calendar.getInstance();
		next.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
		assertEquals(7, next.get(Calendar.HOUR_OF_DAY));
		assertEquals(5, next.get(Calendar.MINUTE));
		assertTrue(next.getTimeInMillis() - System.currentTimeMillis() <= 24 * 3600 * 1000L);
	}

	@Test
	public void anAlarmIsSetForItsHourInTheDevicesOwnZone() {
		// Overrides the zone set in @Before; the trigger must still fall at 7 in Berlin time.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		Context context = RuntimeEnvironment.getApplication();
		AlarmScheduler.addAlarm(context, alarm(7, 5, "起床"));
		Calendar next = Calendar.getInstance();
		next.setTimeInMillis(shadowOf(context.getSystemService(AlarmManager.class)).peekNextScheduledAlarm()
				.triggerAtTime);
		assertEquals(7, next.get(Calendar.HOUR_OF_DAY));
	}

	/**
	 * Fields not set here keep Alarm's defaults, and the first test shows that these leave an
	 * alarm enabled. The hour runs 0 to 23.
	 */
	static Alarm alarm(int hour, int minutes, String label) {
		Alarm alarm = new Alarm();
		alarm.hour = hour;
		alarm.minutes = minutes;
		alarm.label = label;
		return alarm;
	}
}
