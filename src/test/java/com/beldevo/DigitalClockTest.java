/*
 * Checks that the alert screen's digital clock follows the current zone and the system 12/24-hour
 * setting while it is shown. now() formats the expected time for a zone in the form the clock
 * should show, and the test compares against it after each change.
 */
package com.beldevo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.brabedex.testing.Screen;
import com.brabedex.xingfan.exo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DigitalClockTest {
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreTheZone() {
		TimeZone.setDefault(zone);
	}

	private static String now(String zone, boolean twentyFour) {
		ZonedDateTime now = ZonedDateTime.now(ZoneId.of(zone));
		// Maps hour 0 to 12, 13 to 1 and 12 to 12 for the 12-hour form. That form has no leading
		// zero, so it shows 9:05 where the 24-hour form shows 09:05.
		int hour = twentyFour ? now.getHour() : (now.getHour() + 11) % 12 + 1;
		return String.format(twentyFour ? "%02d:%02d" : "%d:%02d", hour, now.getMinute());
	}

	@Test
	public void theAlertsClockShowsTheLiveTimeInTheZoneAndFormatSet() {
		Application app = RuntimeEnvironment.getApplication();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		AlarmAlert alert = Screen.show(AlarmAlert.class, new Intent(app, AlarmAlert.class)
				.putExtra("intent.extra.alarm", DeskClockMainActivityTest.alarm(6, 40, "开会")));
		TextView time = (TextView) alert.findViewById(R.id.timeDisplay);
		TextView amPm = (TextView) alert.findViewById(R.id.am_pm);
		assertEquals(now("Asia/Shanghai", false), time.getText().toString());
		assertEquals(ZonedDateTime.now(ZoneId.of("Asia/Shanghai")).getHour() < 12 ? "AM" : "PM",
				amPm.getText().toString());

		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		// The broadcast plus an idle lets the clock pick up the new zone, after which the text
		// must show Kolkata's time.
		app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(now("Asia/Kolkata", false), time.getText().toString());

		// Writing the setting and idling lets the clock see the change. The 24-hour form also
		// hides the AM/PM view.
		Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(now("Asia/Kolkata", true), time.getText().toString());
		assertEquals(View.GONE, amPm.getVisibility());
	}
}
