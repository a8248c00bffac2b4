/*
 * Checks the launcher's group tab under Robolectric, with the stub server answering every request.
 * It covers the tab title, the banner flow's groups, a category row opening its group page, and
 * the second sub-tab both logged in and logged out. Each test sets the session before opening the
 * screen, because the tab reads it while loading. openGroupTab is public and static so other tests
 * can reach the same screen.
 */
package com.brabedex.xingfan.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.view.viewflow.HomeViewFlow;
import com.brabedex.xingfan.exo.activity.GroupSingleActivityTest;
import com.brabedex.xingfan.exo.activity.MainTabActivity;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class GroupMainFragmentTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		// Runs before every test, so each test opens its screens on a fresh application rather
		// than one a previous test has already driven.
		Screen.forgetEarlierApplication();
	}

	/** The launcher's screen with the group tab tapped */
	public static MainTabActivity openGroupTab() {
		MainTabActivity activity = Screen.show(MainTabActivity.class, null);
		// Advances the main looper's clock by 1600 ms and runs whatever falls due, so delayed work
		// posted at launch has run before the tab button is looked up and tapped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		Screen.button(activity, "星团").performClick();
		// The click's effects are queued on the main looper; idling runs them before the activity
		// is handed back.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void theGroupTabShowsBannersTheCategorysGroupsAndMine() {
		Session.logIn();
		MainTabActivity activity = openGroupTab();
		assertEquals("星团", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		// The banner view exists only after the stub server's answer is handled, so poll the main
		// thread until the view can be found.
		MainThread.runUntil(() -> activity.findViewById(R.id.exchange_ad_viewflow) != null);
		HomeViewFlow banner = (HomeViewFlow) activity.findViewById(R.id.exchange_ad_viewflow);
		assertEquals("追星宅", ((GroupInfoBean) banner.getAdapter().getItem(0)).getName());
		assertEquals("腐团", ((GroupInfoBean) banner.getAdapter().getItem(1)).getName());
		ListView groups = (ListView) activity.findViewById(R.id.main_home_circle_one_list);
		// clickGroupRow returns the Intent started by tapping the named row; in the stub data "腐团"
		// carries community id "2", and "追星宅" below carries "1".
		Intent open = GroupSingleActivityTest.clickGroupRow(activity, groups, "腐团");
		assertEquals("2", ((GroupInfoBean) open.getSerializableExtra("group")).getCommunity_id());

		activity.findViewById(R.id.activity_mian_circle_btn_two).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The joined-groups list is looked up under the view pager rather than the whole activity.
		ListView mine = (ListView) ((View) activity.findViewById(R.id.activity_main_home_viewpager))
				.findViewById(R.id.group_acitivity_more_circle_lv);
		open = GroupSingleActivityTest.clickGroupRow(activity, mine, "追星宅");
		assertEquals("1", ((GroupInfoBean) open.getSerializableExtra("group")).getCommunity_id());
	}

	@Test
	public void loggedOutMyGroupsAskToLogIn() {
		Session.logOut();
		MainTabActivity activity = openGroupTab();
		activity.findViewById(R.id.activity_mian_circle_btn_two).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Logged out, the second sub-tab shows the login prompt instead of a list of groups.
		assertTrue(Screen.texts(activity).contains("请登录后加入星团！"));
		activity.findViewById(R.id.group_acitivity_more_circle_tip_view).performClick();
		// Tapping the prompt must start the login screen; the class is compared by name as a
		// string.
		assertEquals("com.brabedex.xingfan.exo.activity.personalCenter.PersonalCenterLoginActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
