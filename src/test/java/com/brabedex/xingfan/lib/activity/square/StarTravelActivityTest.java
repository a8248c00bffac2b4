/*
 * Checks the star travel screen. Routes are grouped by month, and a header shows the month of the
 * row at the top. Each route cell has a reminder label. On a future route, the label toggles
 * between setting and cancelling an alarm with the alarm service. On a past route it stays "已过期"
 * and schedules nothing. Tapping a cell starts ReaderActivity with the route's article id and
 * image.
 */
package com.brabedex.xingfan.lib.activity.square;

import static com.brabedex.xingfan.lib.activity.square.SquareDrawer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.testing.MainThread;
import com.brabedex.xingfan.exo.activity.ReaderActivity;
import com.brabedex.xingfan.lib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class StarTravelActivityTest {

	@After
	public void requestsDone() {
		SquareDrawer.requestsDone();
	}

	@Test
	public void routesShowByMonthAndAFutureRouteTakesAndDropsItsReminder() {
		ActivityController<StarTravelActivity> screen = SquareDrawer.open("星旅行");
		StarTravelActivity activity = screen.get();
		ListView list = (ListView) activity.findViewById(R.id.activity_star_travel_list);
		TextView month = (TextView) activity.findViewById(R.id.activity_star_travel_date);
		// Rows appear only after the server's answer, so the header is checked once the first row
		// exists.
		MainThread.runUntil(() -> list.getChildCount() > 0);
		assertEquals(View.VISIBLE, month.getVisibility());
		assertEquals("2031年06月", month.getText().toString());

		View concert = ((GridView) list.getChildAt(0).findViewById(R.id.star_trave_item_grid)).getChildAt(0);
		assertEquals("夏季巡回演唱会", text(concert, R.id.star_trave_grid_left_item_content));
		assertEquals("2031年06月12日 上海", text(concert, R.id.star_trave_grid_left_item_tv_date));
		TextView remind = (TextView) concert.findViewById(R.id.star_trave_grid_left_item_tip);
		assertEquals("提醒", remind.getText().toString());
		// the cells are inflated from the application (BaseListAdapter), whose alarm service the label uses
		ShadowAlarmManager alarms = shadowOf((AlarmManager) remind.getContext().getSystemService(Context.ALARM_SERVICE));
		remind.performClick();
		assertEquals("已提醒", remind.getText().toString());
		// getNextScheduledAlarm reports the earliest pending alarm, here the one this tap just
		// set; its trigger time comes from the route's date.
		assertEquals(1939004800000L, alarms.getNextScheduledAlarm().getTriggerAtMs());
		remind.performClick();
		assertEquals("提醒", remind.getText().toString());
		// A second tap cancels the same alarm and resets the label, leaving none pending.
		assertNull(alarms.getNextScheduledAlarm());
		concert.performClick();
		// The cell starts the reader through the application context, so the intent is read from
		// the application's queue, not the activity's.
		Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("1", article.getStringExtra("article_id"));
		assertEquals("http://img.example/route/1.jpg", article.getStringExtra("thumb_image"));

		// Selecting the second row moves the header to that row's month. The last visible child is
		// then the oldest month on screen.
		list.setSelection(1);
		MainThread.runUntil(() -> "2031年05月".equals(month.getText().toString()));
		View november = list.getChildAt(list.getChildCount() - 1);
		assertEquals("2023年11月", text(november, R.id.star_trave_item_date));
		TextView expired = (TextView) ((GridView) november.findViewById(R.id.star_trave_item_grid)).getChildAt(0)
				.findViewById(R.id.star_trave_grid_left_item_tip);
		assertEquals("已过期", expired.getText().toString());
		expired.performClick();
		// Tapping an expired label neither changes it nor schedules an alarm.
		assertEquals("已过期", expired.getText().toString());
		assertNull(alarms.getNextScheduledAlarm());
		screen.destroy();
	}
}
