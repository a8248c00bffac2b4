/*
 * Opens the messages screen while logged in, waits for the private letters to load, switches to
 * the notices tab and waits for the notices to load.
 */
package com.brabedex.xingfan.lib.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PrivateAndNotificActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	@Test
	public void lettersThenTheNoticesTab() {
		Session.logIn();
		PrivateAndNotificActivity messages = Screen.show(PrivateAndNotificActivity.class, null);
		View letters = messages.findViewById(R.id.private_letter_list);
		// The trailing newline makes "月亮" match a whole line of text rather than part of a longer
		// one.
		MainThread.runUntil(() -> Screen.texts(letters).contains("月亮\n"));

		messages.findViewById(R.id.activity_private_and_notific_btn_two).performClick();
		// The tab switch takes effect at once; the pager is checked without idling the looper.
		assertEquals(1, messages.viewPager.getCurrentItem());
		View notices = messages.findViewById(R.id.personal_activity_notify_list);
		MainThread.runUntil(() -> Screen.texts(notices).contains("积分获得"));
	}
}
