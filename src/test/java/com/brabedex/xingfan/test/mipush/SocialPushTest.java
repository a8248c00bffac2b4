/*
 * Checks the pushes tied to the logged-in user's social screens: fans, private letters and
 * notices. Each test logs in, shows the screens involved and sends pushes through Push.send. A
 * push either updates an open screen through the receiver's static listeners or starts a screen.
 * Setup starts the stub server and clears those listeners, so screens from earlier tests receive
 * nothing.
 */
package com.brabedex.xingfan.test.mipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Push;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.ChatActivity;
import com.brabedex.xingfan.lib.activity.PrivateLetterActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalAttentionsActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalFansActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalNotifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SocialPushTest {

	@Before
	public void startApp() {
		ReplacementServer.ensureStarted();
		// forgetEarlierApplication runs before the listeners are cleared, so the new test's
		// screens register against the current application.
		Screen.forgetEarlierApplication();
		// the receiver's listeners are statics: screens of earlier tests are gone
		DiaobaoMipushMessageReceiver.fansListener = null;
		DiaobaoMipushMessageReceiver.chatListener = null;
		DiaobaoMipushMessageReceiver.letterListener = null;
		DiaobaoMipushMessageReceiver.commentListener = null;
	}

	private static Intent opened() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * letter builds an object_type 14 message whose add_time is the current time in seconds. The
	 * text and name are inserted without escaping, so they must not contain quotes.
	 */
	private static String letter(String id, String friendUid, String name, String text) {
		return "{\"object_type\": 14, \"id\": \"" + id + "\", \"content\": \"" + text + "\", \"add_time\": \""
				+ System.currentTimeMillis() / 1000 + "\", \"is_sent\": \"0\", \"friend\": {\"uid\": \"" + friendUid
				+ "\", \"name\": \"" + name + "\", \"icon\": \"\"}}";
	}

	@Test
	public void aFanPushReloadsTheFansShownOrOpensMine() {
		Session.logIn();
		// These are user 1002's fans, and the list shows 星星 once it has loaded.
		PersonalFansActivity moonsFans = Screen.show(PersonalFansActivity.class, new Intent().putExtra("userId", "1002"));
		ListView fans = (ListView) moonsFans.findViewById(R.id.personal_center_fans_list);
		MainThread.runUntil(() -> Screen.texts(fans).contains("星星"));

		PersonalAttentionsActivity mine = Screen.show(PersonalAttentionsActivity.class, null);
		ListView follows = (ListView) mine.findViewById(R.id.personal_center_fans_list);
		MainThread.runUntil(() -> Screen.texts(follows).contains("月亮"));
		View follow = Screen.row(follows, "月亮").findViewById(R.id.personal_center_user_card_add_view);
		// Following 月亮 from the user's own list turns the row's button to 喜欢.
		follow.performClick();
		MainThread.runUntil(() -> Screen.texts(Screen.row(follows, "月亮")).contains("喜欢\n"));

		// A fan push while the fans screen is open reloads it. After the reload the list is empty,
		// the empty tip is shown and 月亮 is absent.
		Push.send("{\"object_type\": 12, \"uid\": \"1003\"}", false);
		View none = moonsFans.findViewById(R.id.personal_center_fans_tip);
		MainThread.runUntil(() -> none.getVisibility() == View.VISIBLE);
		assertFalse(Screen.texts(fans).contains("月亮"));

		// A second tap on the same button changes the row to 饭友.
		Screen.row(follows, "月亮").findViewById(R.id.personal_center_user_card_add_view).performClick();
		MainThread.runUntil(() -> Screen.texts(Screen.row(follows, "月亮")).contains("饭友\n"));
		moonsFans.finish();
		mine.finish();

		// With both screens finished, no listener is left, so a fan push starts
		// PersonalFansActivity.
		Push.send("{\"object_type\": 12, \"uid\": \"1002\"}", false);
		assertEquals(PersonalFansActivity.class.getName(), opened().getComponent().getClassName());
	}

	@Test
	public void letterPushesGoToTheirChatTheLetterListOrOpenTheChat() {
		Session.logIn();
		ChatActivity chat = Screen.show(ChatActivity.class, new Intent().putExtra("fromId", "1002").putExtra("name", "月亮"));
		// Only the letter whose friend uid matches the open chat's fromId, 1002, appears in the
		// chat. The letter from 1003 must not.
		Push.send(letter("90001", "1002", "月亮", "在吗"), false);
		Push.send(letter("90002", "1003", "路人", "打扰了"), false);
		MainThread.runUntil(() -> Screen.texts(chat.findViewById(R.id.chat_list)).contains("在吗"));
		assertFalse(Screen.texts(chat.findViewById(R.id.chat_list)).contains("打扰了"));
		chat.finish();

		PrivateLetterActivity inbox = Screen.show(PrivateLetterActivity.class, null);
		ListView rows = (ListView) inbox.findViewById(R.id.private_letter_list);
		MainThread.runUntil(() -> Screen.texts(rows).contains("月亮\n"));
		String before = Screen.texts(Screen.row(rows, "月亮").findViewById(R.id.tv_private_letter_number));
		// An empty badge counts as 0 unread, so the expected badge after one more letter is that
		// count plus 1.
		int unread = before.isEmpty() ? 0 : Integer.parseInt(before.trim());
		Push.send(letter("90003", "1002", "月亮", "明天呢"), false);
		MainThread.runUntil(() -> Screen.texts(Screen.row(rows, "月亮").findViewById(R.id.tv_private_letter_number))
				.equals((unread + 1) + "\n"));
		inbox.finish();

		// Once the inbox is finished, a letter sent with true opens ChatActivity with the friend's
		// uid as fromId and the friend's name.
		Push.send(letter("90004", "1002", "月亮", "看消息"), true);
		Intent chatOpened = opened();
		assertEquals(ChatActivity.class.getName(), chatOpened.getComponent().getClassName());
		assertEquals("1002", chatOpened.getStringExtra("fromId"));
		assertEquals("月亮", chatOpened.getStringExtra("name"));
	}

	@Test
	public void aTappedNoticePushOpensTheNotices() {
		Session.logIn();
		// object_type 15 carries no id, and a tap on it opens the notices screen.
		Push.send("{\"object_type\": 15}", true);
		assertEquals(PersonalNotifyActivity.class.getName(), opened().getComponent().getClassName());
	}
}
