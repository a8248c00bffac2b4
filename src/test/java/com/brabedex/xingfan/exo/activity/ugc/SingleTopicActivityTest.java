/*
 * Drives the screen for a single floor of a topic, opened by tapping a floor row in topic 2, with
 * its pictures, share popup, comments and replies. `openFloor` and `openFirstFloor` open that
 * screen, and `TopicPhotosActivityTest` reuses them. They build the topic through
 * `UGCTopicActivityTest.open`, tap the row's text and wait until both the comment list and the
 * topic's group have loaded. Each test logs in with the default session first and waits after
 * itself for its requests to end.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.ReplyDataBean;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.util.HttpUtils;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.activity.ugc.SinglePhotoPhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ReplacementServer;

/**
 * A fixed screen size and density, so that rows and images are laid out the same way on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SingleTopicActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		Screen.forgetEarlierApplication();
		// Posting comments and replies needs a user, so every test begins logged in.
		Session.logIn();
	}

	@After
	public void letRequestsEnd() {
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty);
	}

	/**
	 * The floor in the given row of topic 2, opened by a tap on its text in the topic, once its
	 * comments and its detail (which brings the group) have come.
	 */
	static SingleTopicActivity openFloor(int position) {
		UGCTopicActivity topic = UGCTopicActivityTest.open("2");
		// The row is built straight from the adapter, so its click listener works without the row
		// being on screen.
		View row = topic.adapter.getView(position, null, UGCTopicActivityTest.list(topic));
		row.findViewById(R.id.ugc_content_content_group).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SingleTopicActivity.class.getName(), intent.getComponent().getClassName());
		SingleTopicActivity floor = Screen.show(SingleTopicActivity.class, intent);
		// Both are needed: the comments to list and post against, and the group that the topic
		// detail brings.
		MainThread.runUntil(() -> floor.commentAdapter.getItems() != null
				&& floor.topic.getCommunity() != null);
		return floor;
	}

	/** The first floor of topic 2, with its two pictures. */
	static SingleTopicActivity openFirstFloor() {
		SingleTopicActivity floor = openFloor(0);
		// The first floor of topic 2 has two pictures; the helper waits for both URLs before
		// returning.
		MainThread.runUntil(() -> floor.imageUrls.size() == 2);
		return floor;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void aFloorShowsItsTextPicturesAndComments() {
		SingleTopicActivity floor = openFirstFloor();
		String shown = Screen.texts(floor);
		// Each assertion passes the whole screen text as its message, so a failure shows what was
		// actually on screen.
		assertTrue(shown, shown.contains("月亮\n"));
		assertTrue(shown, shown.contains("周末一起去看现场吧\n"));
		assertTrue(shown, shown.contains("几点集合？\n"));
		assertEquals(View.VISIBLE, floor.findViewById(R.id.thread_images_second).getVisibility());
		// With two pictures the third slot is invisible rather than gone, so it still takes its
		// place in the layout.
		assertEquals(View.INVISIBLE, floor.findViewById(R.id.thread_images_third).getVisibility());

		floor.findViewById(R.id.thread_images_second).performClick();
		Intent photos = shadowOf(floor).getNextStartedActivity();
		assertEquals(SinglePhotoPhotoActivity.class.getName(), photos.getComponent().getClassName());
		// The page index is zero-based: the second picture opens page 1 of the picture viewer.
		assertEquals(1, photos.getIntExtra("page_index", -1));
		assertEquals(floor.imageUrls, photos.getSerializableExtra("data"));

		Screen.button(floor, "分享").performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void aTextOnlyFloorIsSharedToo() {
		// Row 1 of the topic is a floor without pictures, so its picture list is empty.
		SingleTopicActivity floor = openFloor(1);
		assertTrue(floor.imageUrls.isEmpty());
		Screen.button(floor, "分享").performClick();
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(share instanceof SharePopupWindow && share.isShowing());
	}

	@Test
	public void aCommentAndAReplyArePostedAndAnEmptyOneIsNot() {
		SingleTopicActivity floor = openFirstFloor();
		EditText input = (EditText) floor.findViewById(R.id.et_comment_input);
		View send = Screen.button(floor, "发送");
		// An empty send must neither toast nor send a request; both are checked against their
		// state before the tap.
		int toasts = ShadowToast.shownToastCount();
		send.performClick();
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertTrue(HttpUtils.inFlightUrls.isEmpty());

		// The comment count lives in a bubble in the window's decor view, not in the activity's
		// content view.
		int count = Integer.parseInt(text(floor.getWindow().getDecorView(),
				R.id.thread_detail_bk_comment_bubble_text));
		input.setText("十点地铁口见");
		send.performClick();
		// The count goes up by one only after the server accepts the comment, so this waits for
		// the answer.
		MainThread.runUntil(() -> text(floor.getWindow().getDecorView(),
				R.id.thread_detail_bk_comment_bubble_text).equals(String.valueOf(count + 1)));
		// A new comment is put at the top of the list.
		CommentDataBean posted = (CommentDataBean) floor.commentAdapter.getItem(0);
		assertEquals("十点地铁口见", posted.getComment_content());
		assertEquals("", input.getText().toString());

		View row = floor.commentAdapter.getView(0, null, floor.listView);
		// Tapping a comment's reply count turns the input into a reply to that commenter, whose
		// name ends the hint.
		row.findViewById(R.id.comment_reply_counts).performClick();
		assertEquals("回复星星", input.getHint().toString());
		input.setText("带上荧光棒");
		send.performClick();
		// `isReplying` goes back to false when the reply request has finished.
		MainThread.runUntil(() -> !floor.isReplying);
		List<ReplyDataBean> replies = posted.getReplies();
		// A reply is appended to the end of the comment's own replies.
		assertEquals("带上荧光棒", replies.get(replies.size() - 1).getContent());
	}
}
