/*
 * Checks the signed-in user's fans list, where the follow button on a row toggles between
 * following back and unfollowing, and the follows and fans lists opened from user 1002's page.
 * Before each test the server is started and Screen.forgetEarlierApplication is called. Each test
 * waits for rows from the server before it acts.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalFansActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		Screen.forgetEarlierApplication();
	}

	/**
	 * Returns the text of the follow button on the row that shows the given name; the values
	 * compared against it end in a newline.
	 */
	private static String followWord(ListView list, String name) {
		return Screen.texts(Screen.row(list, name).findViewById(R.id.personal_center_user_card_add_view));
	}

	@Test
	public void aFanIsFollowedBackFromTheRow() {
		Session.logIn();
		PersonalFansActivity fans = Screen.show(PersonalFansActivity.class, null);
		ListView list = (ListView) fans.findViewById(R.id.personal_center_fans_list);
		MainThread.runUntil(() -> Screen.texts(list).contains("月亮"));
		// 月亮 starts out followed back, so the row's button reads 饭友.
		assertEquals("饭友\n", followWord(list, "月亮"));

		// The first tap unfollows, turning the button to 喜欢 with a toast; the second tap follows
		// again, turning it back to 饭友 with a success toast.
		Screen.row(list, "月亮").findViewById(R.id.personal_center_user_card_add_view).performClick();
		MainThread.runUntil(() -> "喜欢\n".equals(followWord(list, "月亮")));
		assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());

		Screen.row(list, "月亮").findViewById(R.id.personal_center_user_card_add_view).performClick();
		MainThread.runUntil(() -> "饭友\n".equals(followWord(list, "月亮")));
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anotherUsersFollowsAndFansOpenFromTheirPage() {
		Session.logIn();
		PersonalOtherDynamicActivity page = Screen.show(PersonalOtherDynamicActivity.class, new Intent().putExtra("uid", "1002"));
		MainThread.runUntil(() -> Screen.texts(page).contains("月亮"));

		page.findViewById(R.id.personal_activity_other_dynamic_user_attentions).performClick();
		PersonalAttentionsActivity follows = Screen.show(PersonalAttentionsActivity.class, shadowOf(page).getNextStartedActivity());
		ListView list = (ListView) follows.findViewById(R.id.personal_center_fans_list);
		MainThread.runUntil(() -> Screen.texts(list).contains("星星"));
		// The screen's texts begin with the back button and a title for another user's follows
		// rather than for the signed-in user's own.
		assertTrue(Screen.texts(follows).startsWith("返回\n她喜欢的\n"));
		// Rows on another user's follows list carry no follow button, and tapping a row starts
		// that user's dynamics screen.
		assertEquals(View.GONE, Screen.row(list, "星星").findViewById(R.id.personal_center_user_card_add_view).getVisibility());
		Screen.row(list, "星星").performClick();
		assertEquals(PersonalDynamicActivity.class.getName(), shadowOf(follows).getNextStartedActivity().getComponent().getClassName());

		page.findViewById(R.id.personal_activity_other_dynamic_user_fans).performClick();
		PersonalFansActivity fans = Screen.show(PersonalFansActivity.class, shadowOf(page).getNextStartedActivity());
		ListView fansList = (ListView) fans.findViewById(R.id.personal_center_fans_list);
		MainThread.runUntil(() -> Screen.texts(fansList).contains("星星"));
		// This fans list belongs to user 1002, so it shows 星星 and not 月亮, who appears as the fan
		// in the signed-in user's own list.
		assertFalse(Screen.texts(fansList).contains("月亮"));
	}
}
