/*
 * Robolectric tests for SegmentsActivity, the text-article screen started by the list-launch
 * intent for object type 6. Each test opens an article by id through open(), which waits until
 * both the comments and the author name have arrived from the ReplacementServer. The tests then
 * drive the header, the bottom comment bar and the more menu. The text and keyboardShows helpers
 * are shared from SingleImageActivityTest. The favourite test toggles the server's state twice, so
 * it ends in the state it found.
 */
package com.brabedex.xingfan.exo.activity;

import static com.brabedex.xingfan.exo.activity.SingleImageActivityTest.keyboardShows;
import static com.brabedex.xingfan.exo.activity.SingleImageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.util.AppConfig;
import com.brabedex.util.HttpUtils;
import com.brabedex.xingfan.exo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;
import stubserver.ServerState;

@RunWith(RobolectricTestRunner.class)
public class SegmentsActivityTest {

	@Before
	public void startServer() {
		// Runs before every test, so each activity's requests have a server to answer them.
		ReplacementServer.ensureStarted();
	}

	/**
	 * Builds the list-launch intent with object_type 6. It waits for the adapter items and a
	 * non-empty user name together, so tests read a loaded header and not the empty layout.
	 */
	static SegmentsActivity open(String id) throws Exception {
		Intent intent = ImagePagerActivityTest.openedFromList(
				"{\"id\":\"" + id + "\",\"object_type\":\"6\"}");
		SegmentsActivity activity = Screen.show(SegmentsActivity.class, intent);
		MainThread.runUntil(() -> activity.commentAdapter.getItems() != null
				&& text(activity.headerView, R.id.user_name).length() > 0);
		return activity;
	}

	@Test
	public void theTextArticleShowsItsContentAuthorTimeAndTakesAComment() throws Exception {
		Session.logIn();
		SegmentsActivity activity = open("102");
		assertEquals("排队三小时，签名三秒钟", text(activity.headerView, R.id.content).trim());
		assertEquals("月亮", text(activity.headerView, R.id.user_name));
		assertEquals("腐团", text(activity.headerView, R.id.community_name));
		assertTrue(text(activity.headerView, R.id.publish_time).length() > 0);

		View root = activity.getWindow().getDecorView();
		// The shown count must match the adapter rows. The later wait for count + 1 then proves
		// that the new comment was both added and counted.
		int count = Integer.parseInt(text(root, R.id.comment_count));
		assertEquals(count, activity.commentAdapter.getCount());
		// Shrinks the main layout as a keyboard would, so the bottom bar is tapped in the state it
		// has while typing.
		keyboardShows(activity.findViewById(R.id.main));
		((EditText) activity.findViewById(R.id.comment_input)).setText("哈哈哈");
		activity.findViewById(R.id.bottom_bar).performClick();
		MainThread.runUntil(() -> text(root, R.id.comment_count).equals(String.valueOf(count + 1)));
		// A new comment goes to position 0, the top of the list.
		assertEquals("哈哈哈", ((CommentDataBean) activity.commentAdapter.getItem(0)).getComment_content());
	}

	@Test
	public void aTextArticleWithoutAGroupStillShowsAndItsMoreMenuFavouritesIt() throws Exception {
		Session.logIn();
		SegmentsActivity activity = open("106");
		assertEquals("今天也在追星", text(activity.headerView, R.id.content).trim());
		// Records the starting flag so the test works from either state. The first tap expects the
		// opposite toast and flag, and the second tap restores the original.
		boolean hadFav = activity.article.getHas_fav();
		Screen.button(activity, "更多").performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.highlights_ll).performClick();
		assertEquals(hadFav ? "取消收藏" : AppConfig.collectSuccess, ShadowToast.getTextOfLatestToast());
		assertEquals(!hadFav, activity.article.getHas_fav());
		// Waits for the server row to change and for no request to be in flight, so the second tap
		// cannot race the first request.
		MainThread.runUntil(() -> ServerState.favourite("106") != hadFav && HttpUtils.inFlightUrls.isEmpty());
		Screen.button(activity, "更多").performClick();
		// The reopened menu's label must name the action for the new state.
		assertEquals(hadFav ? "收藏" : "已收藏", text(popup.getContentView(), R.id.highlights_text));
		popup.getContentView().findViewById(R.id.highlights_ll).performClick();
		assertEquals(hadFav, activity.article.getHas_fav());
		MainThread.runUntil(() -> ServerState.favourite("106") == hadFav && HttpUtils.inFlightUrls.isEmpty());
	}

	@Test
	public void aGuestIsAskedToLogInBeforeCommenting() throws Exception {
		// Logged out, the login toast is checked right after the tap, so the refusal has to be
		// shown within the tap itself.
		Session.logOut();
		SegmentsActivity activity = open("102");
		((EditText) activity.findViewById(R.id.comment_input)).setText("路过");
		activity.findViewById(R.id.bottom_bar).performClick();
		assertEquals(activity.getString(R.string.login_before_post_comment), ShadowToast.getTextOfLatestToast());
	}
}
