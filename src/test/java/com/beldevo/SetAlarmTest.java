/*
 * Walks one alarm through its life on the clock's screens. Adding opens the alarm screen without
 * an alarm_id, so it edits a new alarm and shows no delete control. The pickers, day dialog, label
 * dialog and vibrate control are set, and save schedules the alarm with AlarmManager and lists it.
 * Tapping its row reopens it with the same settings, and delete with its confirm empties the list.
 * The default time zone is switched for the test and put back after it, since the scheduled time
 * is read as a wall-clock hour.
 */
package com.beldevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.brabedex.testing.Screen;
import com.brabedex.xingfan.exo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SetAlarmTest {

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
	public void aNewAlarmIsSetWithItsDaysLabelAndVibrationThenEditedAndDeleted() {
		DeskClockMainActivity clock = Screen.show(DeskClockMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DeskClockMainActivity.class));
		Screen.button(clock, "添加闹钟").performClick();
		Intent opened = shadowOf(clock).getNextStartedActivity();
		assertFalse(opened.hasExtra("alarm_id"));
		SetAlarm set = Screen.show(SetAlarm.class, opened);
		assertFalse(Screen.texts(set).contains("删除闹钟"));

		((NumberPicker) set.findViewById(R.id.alarm_select_am)).setValue(1);
		((NumberPicker) set.findViewById(R.id.alarm_select_hour)).setValue(9);
		((NumberPicker) set.findViewById(R.id.alarm_select_minute)).setValue(15);
		// The pickers above set 1 on the half-day picker, 9 and 15, which the schedule check reads
		// as 21:15 and the list shows as 下午 9:15; this control then opens the repeat-days dialog.
		Screen.button(set, "只响一次").performClick();
		AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView dayList = days.getListView();
		// Items 0 and 4 are checked; the reopened alarm shows them as 周一 周五, and the scheduled day
		// must be one of those two.
		dayList.performItemClick(dayList.getChildAt(0), 0, 0);
		dayList.performItemClick(dayList.getChildAt(4), 4, 4);
		days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Screen.button(set, "标签").performClick();
		Dialog label = ShadowDialog.getLatestDialog();
		((EditText) label.findViewById(R.id.ed_update_content)).setText("晨跑");
		label.findViewById(R.id.tv_update_suer).performClick();
		Screen.button(set, "振动").performClick();
		Screen.button(set, "保存").performClick();
		assertTrue(set.isFinishing());
		Calendar next = Calendar.getInstance();
		// The next trigger time comes from the shadow AlarmManager and is split into fields in the
		// Shanghai zone set for the test.
		next.setTimeInMillis(shadowOf(set.getSystemService(AlarmManager.class)).peekNextScheduledAlarm()
				.triggerAtTime);
		assertEquals(21, next.get(Calendar.HOUR_OF_DAY));
		assertEquals(15, next.get(Calendar.MINUTE));
		int day = next.get(Calendar.DAY_OF_WEEK);
		// Either day may come first, depending on the weekday the test runs on.
		assertTrue(day == Calendar.MONDAY || day == Calendar.FRIDAY);

		ListView list = (ListView) clock.findViewById(R.id.alarms_list);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("下午\n9:15\n晨跑\n", Screen.texts(list));
		// The row is tapped with its real view and the adapter's id, as ListView's own click would
		// pass them.
		list.performItemClick(Screen.row(list, "晨跑"), 0, list.getItemIdAtPosition(0));
		set = Screen.show(SetAlarm.class, shadowOf(clock).getNextStartedActivity());
		assertTrue(Screen.texts(set).contains("重复\n周一 周五\n标签\n晨跑\n"));
		// One tap on the vibrate control before saving leaves its box unchecked once the alarm is
		// reopened.
		assertFalse(((CheckBox) set.findViewById(R.id.cb_alarm_vibrate)).isChecked());

		Screen.button(set, "删除闹钟").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(set.isFinishing());
		// After the delete, the list shows no text at all, so no row is left.
		assertEquals("", Screen.texts(list));
	}
}
