/*
 * Tests the feedback screen, opened before each test as the settings row opens it. A signed-in
 * user's text, sent with the top-right button, reaches the replacement server and is stored with
 * its content and the user's uid. Empty text only shows a toast and stores nothing.
 */
package com.brabedex.xingfan.lib.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.xingfan.lib.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;
import stubserver.ServerState;

@RunWith(RobolectricTestRunner.class)
public class FeedBackIdeaActivityTest {
	private FeedBackIdeaActivity activity;

	@Before
	public void openFeedback() {
		ReplacementServer.ensureStarted();
		// as the settings screen's feedback row opens it
		activity = Screen.show(FeedBackIdeaActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FeedBackIdeaActivity.class));
	}

	@Test
	public void feedbackIsSentAndKeptWithTheUsersUid() throws Exception {
		// Signing in after the screen is already open still yields uid "1001", so the uid is taken
		// at send time, not when the screen is created.
		Session.logIn();
		((EditText) activity.findViewById(R.id.et_activity_feedback_idea)).setText("希望多一些演唱会直播");
		activity.findViewById(R.id.activity_top_item_right).performClick();
		MainThread.runUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		// New feedback is appended, so the last row is the one just sent.
		JSONArray feedbacks = ServerState.rows("feedbacks");
		assertEquals("希望多一些演唱会直播", feedbacks.getJSONObject(feedbacks.length() - 1).getString("content"));
		assertEquals("1001", feedbacks.getJSONObject(feedbacks.length() - 1).getString("uid"));
	}

	@Test
	public void anEmptyTextIsNotSent() {
		// The test signs no one in and waits for nothing: the empty-text check happens on the tap
		// itself, before any request, so the row count must stay the same.
		int before = ServerState.rows("feedbacks").length();
		activity.findViewById(R.id.activity_top_item_right).performClick();
		assertEquals("亲，你还没输入内容哦", ShadowToast.getTextOfLatestToast());
		assertEquals(before, ServerState.rows("feedbacks").length());
	}
}
