/*
 * Robolectric tests for SingleVideoActivity, the video screen that a home video-tab row opens via
 * VideoEntries.videoTabRow. open() sets the activity up, waits until videoPageView has comments,
 * and runs frames before returning the controller, so tests can also drive configuration changes
 * and restarts. An @After step waits until HttpUtils.inFlightUrls is empty, so a request cannot
 * answer into the next test. The tests cover playback and the full-screen switch, comment paging,
 * posting comments and replies, the more menu for members and guests, and the share popup.
 */
package com.brabedex.xingfan.exo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.ReplyDataBean;
import com.brabedex.testing.Gestures;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.util.AppConfig;
import com.brabedex.util.HttpUtils;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.exo.activity.personalCenter.PersonalCenterLoginActivity;
import com.brabedex.xingfan.lib.home.VideoEntries;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ReplacementServer;
import stubserver.ServerState;

/**
 * Fixed qualifiers give every test the same portrait screen size, so the layout heights checked
 * below are predictable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SingleVideoActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		Screen.forgetEarlierApplication();
	}

	@After
	public void letRequestsEnd() {
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty);
	}

	/** The video screen a tap on the home video tab's row opens, once its comments came. */
	static ActivityController<SingleVideoActivity> open(String title) {
		Intent intent = VideoEntries.videoTabRow(title);
		// Checks that the tab row's intent routes to this activity before building it.
		assertEquals(SingleVideoActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<SingleVideoActivity> controller = Robolectric
				.buildActivity(SingleVideoActivity.class, intent).setup();
		MainThread.runUntil(() -> controller.get().videoPageView.getCount() > 0);
		Gestures.frames(controller.get().getWindow().getDecorView(), 100);
		return controller;
	}

	@Test
	public void aVideoRowPlaysTheVideoOverItsCommentsAndAboutAndGoesFullScreenAndBack() {
		ActivityController<SingleVideoActivity> controller = open("视频1");
		SingleVideoActivity activity = controller.get();
		// The web view loads the player page for video 17.
		assertEquals("http://www.fanhub.example/video/player/17", shadowOf(activity.webView).getLastLoadedUrl());
		// The player box is 5/9 of the screen width in integer arithmetic; for example, a width of
		// 1080 gives 600.
		int boxHeight = MainTabActivity.screenWidth * 5 / 9;
		assertEquals(boxHeight, activity.playerContainer.getHeight());
		String shown = Screen.texts(activity);
		// Screen.texts joins the shown texts with newlines, so these checks find the tab labels
		// and comment lines in order.
		assertTrue(shown, shown.contains("评论\n简介\n"));
		assertTrue(shown, shown.contains("循环播放中\n"));
		assertTrue(shown, shown.contains("这段舞台太棒了\n"));

		Screen.button(activity, "简介").performClick();
		assertEquals("视频1", text(activity, R.id.prager_videoview_tv_des));

		View fullScreen = activity.findViewById(R.id.single_video_fullscreenButton);
		fullScreen.performClick();
		// The full-screen tap only requests landscape. The test sets the land qualifier and
		// delivers the configuration change itself, after which the player and web view fill their
		// parent.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.playerContainer.getLayoutParams().height);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.webView.getLayoutParams().height);
		// A second tap requests portrait again and restores the 5/9 box height.
		fullScreen.performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertEquals(boxHeight, activity.playerContainer.getLayoutParams().height);

		// started again without its extras, the screen shows the video it showed last
		controller.pause().stop();
		// Built with no intent, so the shown title can only come from what the earlier screen left
		// behind.
		SingleVideoActivity again = Robolectric.buildActivity(SingleVideoActivity.class).setup().get();
		assertEquals("视频1", text(again, R.id.prager_videoview_tv_des));
	}

	@Test
	public void scrollingToTheFootOfTheCommentsLoadsTheNextPage() {
		Session.logIn();
		// Seeds 31 comments on article 131, the video behind the fourth row, so its list needs
		// more than one 30-row page.
		SingleImageActivityTest.postComments("131", 31);
		SingleVideoActivity activity = open("视频4").get();
		ListView list = (ListView) activity.findViewById(R.id.pager_videoview_comment_list);
		assertEquals(30, activity.videoPageView.getCount());
		MainThread.runUntil(() -> {
			// Scrolls on every pass until the count goes past the first page's 30 rows.
			Gestures.scrollToEnd(list);
			return activity.videoPageView.getCount() > 30;
		});
	}

	@Test
	public void aCommentAReplyAFavouriteAReportAndTheShareMenu() throws Exception {
		Session.logIn();
		SingleVideoActivity activity = open("视频2").get();
		EditText input = (EditText) activity.findViewById(R.id.commentEditText);
		View send = Screen.button(activity, "发送");
		int toasts = ShadowToast.shownToastCount();
		send.performClick();
		// An empty send must add no toast.
		assertEquals(toasts, ShadowToast.shownToastCount());

		input.setText("第一次看");
		send.performClick();
		// The label reaching 1 means this video had no comments before. After sending, the input
		// is cleared.
		MainThread.runUntil(() -> "1".equals(text(activity, R.id.comment_count)));
		CommentDataBean posted = (CommentDataBean) activity.videoPageView.getItem(0);
		assertEquals("第一次看", posted.getComment_content());
		assertEquals("", input.getText().toString());

		ListView list = (ListView) activity.findViewById(R.id.pager_videoview_comment_list);
		View reply = Screen.row(list, "第一次看").findViewById(R.id.comment_reply_counts);
		reply.performClick();
		assertEquals("回复星星", input.getHint().toString());
		// Back gives the reply up; the send control stays
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back leaves reply mode and restores AppConfig.commentHint as the hint, while the send
		// control stays visible.
		assertEquals(AppConfig.commentHint, input.getHint().toString());
		assertEquals(View.VISIBLE, send.getVisibility());
		reply.performClick();
		input.setText("再看一遍");
		send.performClick();
		MainThread.runUntil(() -> !activity.replying);
		List<ReplyDataBean> replies = posted.getReplies();
		assertEquals("再看一遍", replies.get(replies.size() - 1).getContent());

		View menu = SingleImageActivityTest.more(activity);
		assertEquals("收藏", text(menu, R.id.tex_favorites_item));
		menu.findViewById(R.id.favorites_layout).performClick();
		MainThread.runUntil(() -> AppConfig.collectSuccess.equals(ShadowToast.getTextOfLatestToast()));
		// The server's favorites rows gain one with object id 18 for this video, and lose it after
		// the second toggle.
		assertTrue(ServerState.rows("favorites").toString().contains("\"object_id\":\"18\""));
		menu = SingleImageActivityTest.more(activity);
		assertEquals("已收藏", text(menu, R.id.tex_favorites_item));
		menu.findViewById(R.id.favorites_layout).performClick();
		// The un-favourite toast starts with a space, so the comparison includes it.
		MainThread.runUntil(() -> " 取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ServerState.rows("favorites").toString().contains("\"object_id\":\"18\""));
		SingleImageActivityTest.more(activity).findViewById(R.id.report_layout).performClick();
		MainThread.runUntil(() -> AppConfig.reportSuccess.equals(ShadowToast.getTextOfLatestToast()));

		Screen.button(activity, "分享").performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SharePopupWindow);
	}

	@Test
	public void aGuestIsSentToLogInFromTheMoreMenuAndTheirCommentIsRefused() {
		Session.logOut();
		SingleVideoActivity activity = open("视频1").get();
		SingleImageActivityTest.more(activity).findViewById(R.id.report_layout).performClick();
		// A guest's report tap starts the login activity, read back from the application's shadow.
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PersonalCenterLoginActivity.class.getName(), login.getComponent().getClassName());

		int count = activity.videoPageView.getCount();
		((EditText) activity.findViewById(R.id.commentEditText)).setText("路过");
		Screen.button(activity, "发送").performClick();
		// A guest's comment is refused with a toast, and the row count stays the same.
		MainThread.runUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(count, activity.videoPageView.getCount());
	}

	/**
	 * Searches the whole decor view, so ids anywhere in the window are found.
	 * VideoViewObjectActivityTest reuses these overloads.
	 */
	static String text(android.app.Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
