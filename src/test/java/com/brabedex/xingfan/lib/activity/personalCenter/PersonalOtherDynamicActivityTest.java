/*
 * Robolectric tests of another user's profile page, run against the stub server. One test, while
 * logged in, unfollows user 1002 through a confirm dialog and then follows again, checking the
 * button label, the toast and the fans count each time. The other test opens user 1009 without
 * logging in and waits for that user's dynamics.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalOtherDynamicActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	private static String text(PersonalOtherDynamicActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void unfollowAfterConfirmingThenFollowAgain() {
		Session.logIn();
		PersonalOtherDynamicActivity page = Screen.show(PersonalOtherDynamicActivity.class, new Intent().putExtra("uid", "1002"));
		// Seeing "资讯2" in the page's texts shows that the user's dynamics have loaded.
		MainThread.runUntil(() -> Screen.texts(page).contains("资讯2"));
		assertEquals("我喜欢", text(page, R.id.personal_activity_other_dynamic_add_attention));
		String fans = text(page, R.id.personal_activity_other_dynamic_user_fans);
		// The fans line reads "粉丝" followed by a number, so "粉丝12" gives 12.
		int count = Integer.parseInt(fans.substring("粉丝".length()));

		((android.view.View) page.findViewById(R.id.personal_activity_other_dynamic_add_attention).getParent()).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Unfollowing starts only once the dialog's positive button is clicked.
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		MainThread.runUntil(() -> "喜欢".equals(text(page, R.id.personal_activity_other_dynamic_add_attention)));
		assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
		assertEquals("粉丝" + (count - 1), text(page, R.id.personal_activity_other_dynamic_user_fans));

		((android.view.View) page.findViewById(R.id.personal_activity_other_dynamic_add_attention).getParent()).performClick();
		MainThread.runUntil(() -> "我喜欢".equals(text(page, R.id.personal_activity_other_dynamic_add_attention)));
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		// Following again must restore the exact starting fans text.
		assertEquals(fans, text(page, R.id.personal_activity_other_dynamic_user_fans));
	}

	@Test
	public void aUserWithNoPortraitShowsTheDefaultOneAndTheirDynamics() {
		PersonalOtherDynamicActivity page = Screen.show(PersonalOtherDynamicActivity.class, new Intent().putExtra("uid", "1009"));
		MainThread.runUntil(() -> Screen.texts(page).contains("资讯3"));
		assertEquals("无头像", text(page, R.id.personal_activity_other_dynamic_user_name));
	}
}
