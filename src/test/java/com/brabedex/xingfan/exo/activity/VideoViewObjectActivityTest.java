/*
 * Robolectric tests for VideoViewObjectActivity, the playlist screen that the home video banner
 * opens via VideoEntries.videoBanner. open() shows it and waits until videoInfo is set, so the
 * first video has loaded. comments() chooses the comments tab and waits for its rows; the comment
 * tests call it before reading or posting. An @After step waits until no request is in flight. The
 * tests cover the playlist, switching videos, comments and replies, the more menu for members and
 * guests, and the share popup.
 */
package com.brabedex.xingfan.exo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ReplacementServer;
import stubserver.ServerState;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class VideoViewObjectActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		Screen.forgetEarlierApplication();
	}

	@After
	public void letRequestsEnd() {
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty);
	}

	/** The playlist screen the home's video banner opens, once its first video plays. */
	static VideoViewObjectActivity open() {
		Intent intent = VideoEntries.videoBanner();
		assertEquals(VideoViewObjectActivity.class.getName(), intent.getComponent().getClassName());
		VideoViewObjectActivity activity = Screen.show(VideoViewObjectActivity.class, intent);
		// A set videoInfo marks that the first video's data has arrived.
		MainThread.runUntil(() -> activity.videoInfo != null);
		Gestures.frames(activity.getWindow().getDecorView(), 100);
		return activity;
	}

	/** Chooses the comments' tab and waits for them. */
	static void comments(VideoViewObjectActivity activity) {
		Screen.button(activity, "评论").performClick();
		// Waits until the comments tab holds rows, then runs frames so its list is laid out before
		// rows are searched.
		MainThread.runUntil(() -> activity.commentTab.getCount() > 0);
		Gestures.frames(activity.getWindow().getDecorView(), 100);
	}

	@Test
	public void theBannersPlaylistPlaysItsFirstVideoThenATappedOneWithItsCommentsAndTheDescription() {
		VideoViewObjectActivity activity = open();
		assertEquals("http://www.fanhub.example/video/player/17", shadowOf(activity.webView).getLastLoadedUrl());
		ListView playlist = (ListView) activity.findViewById(R.id.tttalv_videoview_list_content);
		String shown = Screen.texts(playlist);
		// Each playlist row shows its number, title and duration, in playlist order.
		assertTrue(shown, shown.contains("1\n视频1\n01:35\n2\n视频2\n02:10\n3\n视频3\n03:30\n"));

		View second = Screen.row(playlist, "视频2");
		// Tapping the second row loads video 18's player page. The comments read afterwards are
		// that video's: its line is present and the first video's is absent.
		playlist.performItemClick(second, playlist.getPositionForView(second), 0);
		assertEquals("http://www.fanhub.example/video/player/18", shadowOf(activity.webView).getLastLoadedUrl());
		Gestures.scrollToEnd(playlist);
		// Scrolling the playlist to its end shows the end-of-list footer text.
		MainThread.runUntil(() -> Screen.texts(playlist).contains("亲，已加载完了"));
		comments(activity);
		shown = Screen.texts(activity.findViewById(R.id.pager_videoview_comment_list));
		assertTrue(shown, shown.contains("第二集更好看\n"));
		assertFalse(shown, shown.contains("循环播放中\n"));

		Screen.button(activity, "简介").performClick();
		// The description tab still shows the first video's title after the second video was
		// tapped.
		assertEquals("视频1", SingleVideoActivityTest.text(activity, R.id.prager_videoview_tv_des));
	}

	@Test
	public void aCommentAReplyAFavouriteAReportAndTheShareMenu() {
		Session.logIn();
		VideoViewObjectActivity activity = open();
		comments(activity);
		EditText input = (EditText) activity.findViewById(R.id.news_comment_text);
		// Tapping the comment bar must bring up the send control.
		activity.findViewById(R.id.layout_news_comment).performClick();
		View send = activity.findViewById(R.id.reply_comment);
		assertTrue(send.isShown());
		int toasts = ShadowToast.shownToastCount();
		send.performClick();
		// An empty send must add no toast.
		assertEquals(toasts, ShadowToast.shownToastCount());

		input.setText("打卡");
		send.performClick();
		MainThread.runUntil(() -> "1".equals(SingleVideoActivityTest.text(activity, R.id.news_de_comment_num)));
		CommentDataBean posted = (CommentDataBean) activity.commentTab.getItem(0);
		assertEquals("打卡", posted.getComment_content());
		// The comment is attached to article 17, the first video in the playlist.
		assertEquals("17", posted.getArticle_id());

		ListView list = (ListView) activity.findViewById(R.id.pager_videoview_comment_list);
		Screen.row(list, "打卡").findViewById(R.id.comment_reply_counts).performClick();
		assertEquals("回复星星", input.getHint().toString());
		input.setText("顶");
		// Replies are sent through layout_reply_comment, not the comment send control. isReplyMode
		// turning false marks the point where the reply is finished.
		activity.findViewById(R.id.layout_reply_comment).performClick();
		MainThread.runUntil(() -> !activity.isReplyMode);
		List<ReplyDataBean> replies = posted.getReplies();
		assertEquals("顶", replies.get(replies.size() - 1).getContent());

		View menu = SingleImageActivityTest.more(activity);
		assertEquals("收藏", SingleVideoActivityTest.text(menu, R.id.video_favorite_txt));
		menu.findViewById(R.id.top_menu_favorite).performClick();
		MainThread.runUntil(() -> AppConfig.collectSuccess.equals(ShadowToast.getTextOfLatestToast()));
		// The server's favorites rows now hold one with object id 17.
		assertTrue(ServerState.rows("favorites").toString().contains("\"object_id\":\"17\""));
		menu = SingleImageActivityTest.more(activity);
		assertEquals("已收藏", SingleVideoActivityTest.text(menu, R.id.video_favorite_txt));
		menu.findViewById(R.id.top_menu_favorite).performClick();
		// The un-favourite toast starts with a space, so the comparison includes it.
		MainThread.runUntil(() -> " 取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		SingleImageActivityTest.more(activity).findViewById(R.id.top_menu_report).performClick();
		MainThread.runUntil(() -> AppConfig.reportSuccess.equals(ShadowToast.getTextOfLatestToast()));

		Screen.button(activity, "分享").performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SharePopupWindow);
	}

	@Test
	public void aGuestIsSentToLogInFromTheMoreMenuAndTheirCommentIsRefused() {
		Session.logOut();
		VideoViewObjectActivity activity = open();
		// For a guest, the favourite entry starts the login activity instead of toggling.
		SingleImageActivityTest.more(activity).findViewById(R.id.top_menu_favorite).performClick();
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PersonalCenterLoginActivity.class.getName(), login.getComponent().getClassName());

		comments(activity);
		int count = activity.commentTab.getCount();
		((EditText) activity.findViewById(R.id.news_comment_text)).setText("路过");
		// A guest's comment is refused with a toast, and the comments tab count stays the same.
		activity.findViewById(R.id.reply_comment).performClick();
		MainThread.runUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(count, activity.commentTab.getCount());
	}
}
