/*
 * Opens a group's page while logged out, follows its member button to the members screen, and
 * checks that the member cards load from the stub server and that the footer reports the end of
 * the list.
 */
package com.brabedex.xingfan.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.xingfan.exo.activity.GroupSingleActivity;
import com.brabedex.xingfan.exo.activity.GroupSingleActivityTest;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class GroupMembersActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	@Test
	public void aGroupsMembersListTheirCardsToTheLastPage() {
		Session.logOut();
		// Group "3" of type "2" in the stub data; the page's member button builds the Intent that
		// the members screen is then shown with.
		GroupSingleActivity page = GroupSingleActivityTest.pageOf("3", "2");
		page.findViewById(R.id.group_single_activity_group_member).performClick();
		Intent open = shadowOf(page).getNextStartedActivity();

		GroupMembersActivity members = Screen.show(GroupMembersActivity.class, open);
		assertEquals("星团成员", ((TextView) members.findViewById(R.id.member_type_name)).getText().toString());
		ListView list = (ListView) members.findViewById(R.id.personal_center_fans_list);
		// Waits for four adapter items, filled in once the server answers; the names are then read
		// at positions 1 and 2, so the card for 星星 sits at 1, not 0.
		MainThread.runUntil(() -> list.getAdapter().getCount() == 4);
		// getView with no recycled view builds a fresh row, so the row can be read without laying
		// out the list.
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("星星", ((TextView) first.findViewById(R.id.personal_center_user_card_name)).getText().toString());
		View second = list.getAdapter().getView(2, null, list);
		assertEquals("月亮", ((TextView) second.findViewById(R.id.personal_center_user_card_name)).getText().toString());
		// fewer than a page of 30: the list ends there
		assertEquals("亲，已加载完了", ((TextView) members.findViewById(R.id.listview_foot_more)).getText().toString());
	}
}
