/*
 * Checks the join control on a group row of the main tab against the replacement server. Logged
 * in, a tap joins the group, and a second tap leaves it after a confirm dialog. Each change waits
 * for its toast, then must show in the member count, the button's image and GroupService's joined
 * set. Logged out, the same tap starts the login screen instead.
 */
package com.brabedex.group.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.services.GroupService;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Session;
import com.brabedex.xingfan.exo.activity.GroupSingleActivityTest;
import com.brabedex.xingfan.exo.activity.MainTabActivity;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.GroupMainFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class GroupAdapterTest {

	@Before
	public void startServer() {
		// The server must answer before the tab loads its groups.
		ReplacementServer.ensureStarted();
	}

	private static View row(MainTabActivity activity, String name) {
		return GroupSingleActivityTest.rowOf((ListView) activity.findViewById(R.id.main_home_circle_one_list), name);
	}

	private static String members(View row) {
		return ((TextView) row.findViewById(R.id.group_adapter_group_member)).getText().toString();
	}

	/**
	 * The drawable's resource id is read from its shadow, since the image alone does not tell
	 * which drawable it was made from.
	 */
	private static int button(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.group_adapter_group_join_btn)).getDrawable())
				.getCreatedFromResId();
	}

	@Test
	public void joinFromARowThenLeaveAfterTheConfirm() {
		Session.logIn();
		MainTabActivity activity = GroupMainFragmentTest.openGroupTab();
		View row = row(activity, "腐团");
		assertEquals("成员1人", members(row));
		row.findViewById(R.id.group_adapter_group_join_layout).performClick();
		// The join answer comes on another thread; the main looper runs until the success toast
		// shows, and only then are the row's texts checked.
		MainThread.runUntil(() -> "加入星团成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("成员2人", members(row));
		assertEquals(R.drawable.exit_btn, button(row));
		// "2" is the id the test expects for the group of the 腐团 row.
		assertTrue(GroupService.getInstance().isJoined("2"));

		// Tapping the same control while joined asks for a confirm instead of leaving at once.
		row.findViewById(R.id.group_adapter_group_join_layout).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定退出星团?", shadowOf(confirm).getTitle().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MainThread.runUntil(() -> "退出星团成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("成员1人", members(row));
		assertFalse(GroupService.getInstance().isJoined("2"));
		assertEquals(R.drawable.join_btn, button(row));
	}

	@Test
	public void loggedOutJoiningAsksToLogInFirst() {
		Session.logOut();
		MainTabActivity activity = GroupMainFragmentTest.openGroupTab();
		row(activity, "腐团").findViewById(R.id.group_adapter_group_join_layout).performClick();
		// The looper runs before the started activity is read, so whatever the tap posted has
		// happened.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("com.brabedex.xingfan.exo.activity.personalCenter.PersonalCenterLoginActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
