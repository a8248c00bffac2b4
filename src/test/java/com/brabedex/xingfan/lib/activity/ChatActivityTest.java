/*
 * Drives private letters between two accounts through the replacement server. One account sends a
 * letter; the other sees it in its letter list with an unread badge, opens the chat, clears it and
 * replies. The second test checks that empty text adds nothing. Chats open with "fromId" and
 * "name" extras, and MainThread.runUntil waits out the asynchronous network replies before each
 * check.
 */
package com.brabedex.xingfan.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.util.CacheFiles;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		Screen.forgetEarlierApplication();
	}

	/**
	 * "fromId" is the other party's uid; "name" becomes the chat's title, as the title assertions
	 * further down confirm.
	 */
	private static ChatActivity chat(String friendUid, String name) {
		return Screen.show(ChatActivity.class, new Intent().putExtra("fromId", friendUid).putExtra("name", name));
	}

	private static void send(ChatActivity chat, String text) {
		((EditText) chat.findViewById(R.id.contents_acticity_comment_text)).setText(text);
		chat.findViewById(R.id.contents_acticity_send_btn).performClick();
	}

	private static ListView letters(Activity activity) {
		return (ListView) activity.findViewById(R.id.private_letter_list);
	}

	@Test
	public void aLetterIsReadThenTheChatCleared() {
		Session.logIn("moon@fans.example", "secret2");
		ChatActivity moonChat = chat("1001", "星星");
		send(moonChat, "明天见");
		// Sending is asynchronous, so the test waits until the list shows the text instead of
		// asserting right after the click.
		MainThread.runUntil(() -> Screen.texts(moonChat.chatListView).contains("明天见"));
		moonChat.finish();
		PrivateLetterActivity moonLetters = Screen.show(PrivateLetterActivity.class, null);
		// Each letter row renders as the other party's name, a newline, then the latest message.
		MainThread.runUntil(() -> Screen.texts(letters(moonLetters)).contains("星星\n明天见"));
		moonLetters.finish();

		// The no-argument logIn switches to the default account, which receives the letter just
		// sent.
		Session.logIn();
		PrivateLetterActivity inbox = Screen.show(PrivateLetterActivity.class, null);
		MainThread.runUntil(() -> Screen.texts(letters(inbox)).contains("月亮\n明天见"));
		// The badge view is taken from the row now and checked again after the chat opens. The
		// test therefore expects the same row view to be updated rather than rebuilt.
		View badge = Screen.row(letters(inbox), "月亮").findViewById(R.id.tv_private_letter_number);
		assertEquals(View.VISIBLE, badge.getVisibility());

		Screen.row(letters(inbox), "月亮").performClick();
		Intent opened = shadowOf(inbox).getNextStartedActivity();
		// The row click passes a "flag" extra of 110, checked as is; 0 is the default if it is
		// missing.
		assertEquals(110, opened.getIntExtra("flag", 0));
		ChatActivity chat = Screen.show(ChatActivity.class, opened);
		MainThread.runUntil(() -> Screen.texts(chat.chatListView).contains("明天见"));
		assertEquals("月亮", ((android.widget.TextView) chat.findViewById(R.id.activity_top_item_title)).getText().toString());
		assertEquals(View.GONE, badge.getVisibility());

		chat.findViewById(R.id.activity_chat_item_right).performClick();
		assertEquals(0, chat.chatListView.getCount());
		// The chat cache file is keyed by the two uids concatenated, "1002" then "1001". Clearing
		// deletes it asynchronously, hence the wait.
		MainThread.runUntil(() -> !CacheFiles.getChatCacheFile("1002" + "1001").exists());
		// updateTime is captured before sending; waiting for it to change shows that the send's
		// round trip finished.
		String token = chat.updateTime;
		send(chat, "好的");
		MainThread.runUntil(() -> !token.equals(chat.updateTime));
		chat.finish();
		// Reopening the chat from scratch must show only the reply, which proves the clear also
		// removed the earlier letter from what gets reloaded.
		ChatActivity again = chat("1002", "月亮");
		MainThread.runUntil(() -> Screen.texts(again.chatListView).contains("好的"));
		assertFalse(Screen.texts(again.chatListView).contains("明天见"));
		again.finish();
		inbox.finish();
	}

	@Test
	public void anEmptyLetterIsNotSent() {
		Session.logIn();
		PrivateAndNotificActivity messages = Screen.show(PrivateAndNotificActivity.class, null);
		Screen.button(messages, "发私信").performClick();
		Activity pick = Screen.show(com.brabedex.xingfan.lib.activity.personalCenter.PersonalSendLetterActivity.class,
				shadowOf(messages).getNextStartedActivity());
		ListView follows = (ListView) pick.findViewById(R.id.personal_center_fans_list);
		MainThread.runUntil(() -> Screen.texts(follows).contains("月亮"));
		Screen.row(follows, "月亮").findViewById(R.id.personal_center_send_letter_add_view).performClick();
		ChatActivity chat = Screen.show(ChatActivity.class, shadowOf(pick).getNextStartedActivity());
		assertEquals("月亮", ((android.widget.TextView) chat.findViewById(R.id.activity_top_item_title)).getText().toString());
		MainThread.runUntil(() -> true);
		int shown = chat.chatListView.getCount();
		// The count is compared right after the click without waiting, because an empty letter
		// must be rejected before any request is made.
		send(chat, "");
		assertEquals(shown, chat.chatListView.getCount());
		chat.finish();
	}
}
