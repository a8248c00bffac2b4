/*
 * Robolectric tests for SingleImageActivity, the single-image article screen, and shared helpers
 * used by the other activity tests. openController builds the list-launch intent for object type 2
 * with one image, sets the activity up, and waits until the comments and the author name have
 * loaded; open returns just the activity. The tests cover the header links, sharing, tall and GIF
 * images, posting comments and replies, paging, and the more menu. postComments seeds comments
 * through CommentService one at a time. more, keyboardShows and text are reused by
 * SegmentsActivityTest, SingleVideoActivityTest and VideoViewObjectActivityTest.
 */
package com.brabedex.xingfan.exo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.ReplyDataBean;
import com.brabedex.services.CommentService;
import com.brabedex.testing.Gestures;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.util.AppConfig;
import com.brabedex.util.HttpUtils;
import com.brabedex.util.StoragePaths;
import com.brabedex.testing.Session;
import com.brabedex.util.ImageLoader;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.ReplacementServer;
import stubserver.ServerState;

@RunWith(RobolectricTestRunner.class)
public class SingleImageActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		Screen.forgetEarlierApplication();
	}

	public static SingleImageActivity open(String id) throws Exception {
		return openController(id).get();
	}

	public static ActivityController<SingleImageActivity> openController(String id) throws Exception {
		Intent intent = ImagePagerActivityTest.openedFromList(
				"{\"id\":\"" + id + "\",\"object_type\":\"2\",\"imgNum\":\"1\"}");
		// Checks that the list-launch route picks this activity, so the test covers the dispatch
		// as well as the screen.
		assertEquals(SingleImageActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<SingleImageActivity> controller = Robolectric
				.buildActivity(SingleImageActivity.class, intent).setup().windowFocusChanged(true);
		SingleImageActivity activity = controller.get();
		MainThread.runUntil(() -> activity.adapter.getItems() != null
				&& ((TextView) activity.headerView.findViewById(R.id.user_name)).length() > 0);
		return controller;
	}

	@Test
	public void theArticleShowsItsImageAuthorGroupAndComments() throws Exception {
		SingleImageActivity activity = open("101");
		assertEquals("月亮", text(activity.headerView, R.id.user_name));
		assertEquals("第一排的视角", text(activity.headerView, R.id.article_detail_desc));
		assertEquals("追星宅", text(activity.headerView, R.id.community_name));
		assertTrue(text(activity.headerView, R.id.publish_time).endsWith("前"));
		// The comment count label must equal the adapter's loaded row count, compared as strings.
		assertEquals(activity.adapter.getCount() + "", text(activity.getWindow().getDecorView(), R.id.comment_count));
		assertTrue(activity.adapter.getCount() >= 1);
		// The header image counts as loaded once imageView has a drawable.
		MainThread.runUntil(() -> activity.imageView.getDrawable() != null);

		// Each header tap starts an activity that is read back from the shadow. The author link
		// carries uid 1002, and the group link carries the serialized group.
		activity.headerView.findViewById(R.id.user_name).performClick();
		Intent author = shadowOf(activity).getNextStartedActivity();
		assertEquals(PersonalOtherDynamicActivity.class.getName(), author.getComponent().getClassName());
		assertEquals("1002", author.getStringExtra("uid"));
		activity.headerView.findViewById(R.id.community_container).performClick();
		Intent group = shadowOf(activity).getNextStartedActivity();
		assertEquals("追星宅", ((GroupInfoBean) group.getSerializableExtra("group")).getName());
		Screen.button(activity, "分享").performClick();
		SharePopupWindow share = (SharePopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((GridView) share.getContentView().findViewById(R.id.gv_popup_share_content)).performItemClick(null, 3, 0);
		String sms = shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body");
		assertTrue(sms, sms.contains("/post/view/101?from=share&channel=dx"));
	}

	@Test
	public void aTallImageComesInSegmentsAndAGifPlays() throws Exception {
		SingleImageActivity tall = open("104");
		LinearLayout segments = (LinearLayout) tall.headerView.findViewById(R.id.imgContaner);
		// Article 104's tall image hides the single imageView and is split into three stacked
		// segment views. A drawable on the first segment shows that the segments get filled.
		assertEquals(View.GONE, tall.imageView.getVisibility());
		assertEquals(3, segments.getChildCount());
		MainThread.runUntil(() -> ((ImageView) segments.getChildAt(0)).getDrawable() != null);

		SingleImageActivity gif = open("105");
		// Article 105 shows gifView; it is done once the image file is in the ImageLoader cache.
		assertEquals(View.VISIBLE, gif.gifView.getVisibility());
		// Robolectric has no android.graphics.Movie: the GIF's bytes reach the view, undecoded here.
		MainThread.runUntil(() -> ImageLoader.getCacheFile(gif.articleBean.getImages()[0].getImgUrl()).isFile());
	}

	@Test
	public void aCommentAndAReplyArePostedAndAnEmptyOneIsNot() throws Exception {
		Session.logIn();
		SingleImageActivity activity = open("101");
		EditText input = (EditText) activity.findViewById(R.id.article_detail_new_comment);
		View send = activity.findViewById(R.id.reply_bar);
		// The keyboard-sized layout makes the send bar visible. Tapping it with empty input must
		// add no toast.
		keyboardShows(activity.findViewById(R.id.vote_outer_wrap));
		assertEquals(View.VISIBLE, send.getVisibility());
		int toasts = ShadowToast.shownToastCount();
		send.performClick();
		assertEquals(toasts, ShadowToast.shownToastCount());

		int count = Integer.parseInt(text(activity.getWindow().getDecorView(), R.id.comment_count));
		input.setText("前排占座");
		send.performClick();
		MainThread.runUntil(() -> text(activity.getWindow().getDecorView(), R.id.comment_count)
				.equals(String.valueOf(count + 1)));
		// The new comment is at the top and is credited to the signed-in user.
		CommentDataBean posted = (CommentDataBean) activity.adapter.getItem(0);
		assertEquals("前排占座", posted.getComment_content());
		assertEquals("星星", posted.getUser().getName());

		View row = activity.adapter.getView(0, null, activity.listView);
		// Tapping a row's reply counter puts the input into reply mode, which shows as a hint
		// naming the comment's author. The next send posts a reply, and isReplying turning false
		// marks the point where it is finished.
		row.findViewById(R.id.comment_reply_counts).performClick();
		assertEquals("回复星星", input.getHint().toString());
		input.setText("自己顶");
		send.performClick();
		MainThread.runUntil(() -> !activity.isReplying);
		List<ReplyDataBean> replies = posted.getReplies();
		assertEquals("自己顶", replies.get(replies.size() - 1).getContent());
	}

	@Test
	public void scrollingToTheFootLoadsTheNextCommentsBelowTheFirst() throws Exception {
		Session.logIn();
		// Thirty-one extra comments guarantee a second page: the first load must show exactly 30
		// rows.
		postComments("104", 31);
		SingleImageActivity activity = open("104");
		int total = Integer.parseInt(text(activity.getWindow().getDecorView(), R.id.comment_count));
		assertEquals(30, activity.adapter.getCount());
		Object first = activity.adapter.getItem(0);
		MainThread.runUntil(() -> {
			// Scrolls only while no load is running, so passes of the loop don't scroll again
			// during a page request.
			if (!activity.listView.isLoading()) {
				Gestures.scrollToEnd(activity.listView);
			}
			return activity.adapter.getCount() > 30;
		});
		// The second page adds at most 30 rows. For example, a total of 33 ends at 33 rows, and a
		// total of 70 ends at 60.
		MainThread.runUntil(() -> activity.adapter.getCount() == Math.min(total, 60));
		// The unchanged first row shows that the page was appended below and did not replace the
		// list.
		assertEquals(first, activity.adapter.getItem(0));
	}

	@Test
	public void theMoreMenuFavouritesReportsAndSavesTheImage() throws Exception {
		Session.logIn();
		SingleImageActivity activity = open("101");
		MainThread.runUntil(() -> activity.imageView.getDrawable() != null);
		// Works from either starting state: the first toggle flips it, the second screen toggles
		// it back, and the server ends as it began.
		boolean hadFav = activity.articleBean.getHas_fav();
		View menu = more(activity);
		menu.findViewById(R.id.fav_button).performClick();
		assertEquals(hadFav ? "取消收藏" : AppConfig.collectSuccess, ShadowToast.getTextOfLatestToast());
		MainThread.runUntil(() -> ServerState.favourite("101") != hadFav && HttpUtils.inFlightUrls.isEmpty());
		// A fresh screen for the same article must read the new state back from the server and
		// label its menu to match.
		SingleImageActivity again = open("101");
		View againMenu = more(again);
		assertEquals(hadFav ? "收藏" : "已收藏", text(againMenu, R.id.fav_button_text));
		againMenu.findViewById(R.id.fav_button).performClick();
		assertEquals(hadFav ? AppConfig.collectSuccess : "取消收藏", ShadowToast.getTextOfLatestToast());
		MainThread.runUntil(() -> ServerState.favourite("101") == hadFav && HttpUtils.inFlightUrls.isEmpty());

		// Each more(activity) call reopens the menu on the first screen before tapping its next
		// entry.
		more(activity).findViewById(R.id.report_button).performClick();
		MainThread.runUntil(() -> AppConfig.reportSuccess.equals(ShadowToast.getTextOfLatestToast()));

		more(activity).findViewById(R.id.download_button_group).performClick();
		String url = activity.articleBean.getImages()[0].getImgUrl();
		// Saving writes the image into StoragePaths.sdRootDirAlt, named by the URL's hashCode plus
		// .jpg. The toast ends with that file name.
		assertTrue(new File(StoragePaths.sdRootDirAlt + url.hashCode() + ".jpg").isFile());
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith(url.hashCode() + ".jpg"));
	}

	/** Taps the top bar's word; the more menu it opens is the popup shown last. */
	static View more(Activity activity) {
		Screen.button(activity, "更多").performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView();
	}

	/** Posts comments on the article as the signed-in user, one after the other. */
	public static void postComments(String articleId, int n) {
		// Counts callback answers. Each iteration waits for its own answer before posting the
		// next, so comments are created in order; an n of 0 posts nothing.
		AtomicInteger answers = new AtomicInteger();
		for (int i = 0; i < n; i++) {
			CommentService.getInstance().publishComment(articleId, "第" + i + "条",
					RuntimeEnvironment.getApplication(), (type, response) -> answers.incrementAndGet());
			// A final copy of the loop count for the lambda, which cannot capture i.
			int posted = i + 1;
			MainThread.runUntil(() -> answers.get() == posted);
		}
	}

	/** The soft keyboard takes the bottom of the window: the layout shrinks. */
	public static void keyboardShows(View root) {
		// Only lays the given view out again, 300 pixels shorter. Callers pass the screen's outer
		// container so the activity sees its height shrink.
		root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom() - 300);
	}

	/**
	 * Fails with a ClassCastException if the id is not a TextView, and with a NullPointerException
	 * if the id is absent under root.
	 */
	static String text(android.view.View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
