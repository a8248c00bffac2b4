/*
 * Reaches a category screen through a group page's category badge and checks its flag, its
 * featured groups and its paged group list. A scripted drag loads the second page, and the search
 * screen opens a group. The second test checks that the search screen's back button reopens the
 * category that was last left. The list adapter is read through a static field, so it always
 * reflects the most recently created category screen.
 */
package com.brabedex.xingfan.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.view.viewflow.HomeViewFlow;
import com.brabedex.xingfan.exo.activity.GroupSingleActivity;
import com.brabedex.xingfan.exo.activity.GroupSingleActivityTest;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class GroupOneClassAllSubActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		Screen.forgetEarlierApplication();
	}

	/** The category screen that a group's page opens from its category badge */
	private static ActivityController<GroupOneClassAllSubActivity> categoryOf(String groupId, String type) {
		GroupSingleActivity page = GroupSingleActivityTest.pageOf(groupId, type);
		page.findViewById(R.id.group_single_activity_group_cycle).performClick();
		Intent open = shadowOf(page).getNextStartedActivity();
		return Robolectric.buildActivity(GroupOneClassAllSubActivity.class, open).setup().windowFocusChanged(true);
	}

	/**
	 * Lays the list out at 720 by 1280 pixels so that touches hit real rows, then drags a finger
	 * from y 1000 up to 100.
	 */
	private static void dragUp(ListView list) {
		list.measure(720, 1280);
		list.layout(0, 0, 720, 1280);
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 1000, 0));
		// Moves go from 950 down to 100 in steps of 50, with event time now + 1000 − y. For
		// example, y 950 is at now + 50 and y 100 at now + 900, so time rises as the finger does.
		for (int y = 950; y >= 100; y -= 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000 - y, MotionEvent.ACTION_MOVE, 300, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 300, 100, 0));
	}

	@Test
	public void aCategoryListsItsGroupsAndMoreOnScrollThenSearches() {
		Session.logOut();
		// Logged out, group "101" of type "3" belongs to the category flagged "癖".
		GroupOneClassAllSubActivity category = categoryOf("101", "3").get();
		assertEquals("癖", ((TextView) category.findViewById(R.id.group_activity_subs_cycle_flag)).getText().toString());
		MainThread.runUntil(() -> category.findViewById(R.id.group_exchange_ad_viewflow) != null);
		HomeViewFlow featured = (HomeViewFlow) category.findViewById(R.id.group_exchange_ad_viewflow);
		assertEquals("癖团01", ((GroupInfoBean) featured.getAdapter().getItem(0)).getName());
		// The first page holds 20 groups; the scrolling below expects exactly this count before it
		// starts.
		MainThread.runUntil(() -> GroupOneClassAllSubActivity.groupAdapter.getCount() == 20);

		ListView list = (ListView) category.findViewById(R.id.group_one_class_sub_groups);
		// At most 12 drags, stopping as soon as the count moves off 20. runUntil with a condition
		// that is always true lets pending main-thread work run once between drags.
		for (int i = 0; i < 12 && GroupOneClassAllSubActivity.groupAdapter.getCount() == 20; i++) {
			dragUp(list);
			MainThread.runUntil(() -> true);
		}
		// A count of 21 means the second page held a single group, found at index 20.
		MainThread.runUntil(() -> GroupOneClassAllSubActivity.groupAdapter.getCount() == 21);
		assertEquals("癖团21", ((GroupInfoBean) GroupOneClassAllSubActivity.groupAdapter.getItem(20)).getName());

		Screen.button(category, "搜索").performClick();
		Intent open = shadowOf(category).getNextStartedActivity();
		GroupSearchActivity search = Screen.show(GroupSearchActivity.class, open);
		((EditText) search.findViewById(R.id.group_search_keyword)).setText("乐迷");
		Screen.button(search, "搜索").performClick();
		// Searching "乐迷" must list "乐迷星团", whose row opens a group with community id "3".
		Intent group = GroupSingleActivityTest.clickGroupRow(search,
				(ListView) search.findViewById(R.id.group_search_list), "乐迷星团");
		assertEquals("3", ((GroupInfoBean) group.getSerializableExtra("group")).getCommunity_id());
	}

	@Test
	public void backFromTheSearchShowsTheLastCategoryAgain() {
		ActivityController<GroupOneClassAllSubActivity> category = categoryOf("1", "1");
		// Pausing and stopping the category first leaves it behind, as it would be when the search
		// screen is opened over it.
		category.pause().stop();
		// The search screen is shown without an Intent, so the category it returns to cannot come
		// from its extras.
		GroupSearchActivity search = Screen.show(GroupSearchActivity.class, null);
		Screen.button(search, "返回").performClick();
		Intent back = shadowOf(search).getNextStartedActivity();
		// The Intent started by "返回" is enough to rebuild the category; "宅" is the flag of group
		// "1", type "1".
		GroupOneClassAllSubActivity again = Screen.show(GroupOneClassAllSubActivity.class, back);
		assertEquals("宅", ((TextView) again.findViewById(R.id.group_activity_subs_cycle_flag)).getText().toString());
	}
}
