/*
 * Drives the signed-in user's dynamics screen and another user's dynamics page against
 * ReplacementServer, which each test starts first. The tests check what each tab lists, that an
 * idle scroll loads the next page, and that a page answering after its tab was left lands only in
 * that tab's list. Every test logs in, shows the activity, and waits on the main thread for an
 * expected row text before asserting, because the lists fill only once the server's answer is
 * handled. The comment tab leads on to the reader screen, and the other user's page leads on to
 * their info screen.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.view.custom.TTWebView;
import com.brabedex.xingfan.exo.activity.ReaderActivity;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalDynamicActivityTest {

	@Before
	public void startServer() {
		// Runs before every test, because each screen below fetches its list from this server as
		// soon as it is shown.
		ReplacementServer.ensureStarted();
	}

	@Test
	public void myDynamicsShowByTabAndPageOnScroll() {
		Session.logIn();
		PersonalDynamicActivity activity = Screen.show(PersonalDynamicActivity.class, null);
		PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.personal_activity_dynamic_list);
		// The first tab's rows arrive later than the screen itself, so asserting before this wait
		// would read an empty list.
		MainThread.runUntil(() -> Screen.texts(list).contains("签售会图集"));
		String shown = Screen.texts(activity);
		assertTrue(shown, shown.contains("星星\n") && shown.contains("发布到\n追星宅"));

		// Switching tabs replaces the list content, and the wait for a comment text shows that the
		// comment page has arrived.
		activity.findViewById(R.id.personal_activity_dynamic_comment).performClick();
		MainThread.runUntil(() -> Screen.texts(list).contains("同意楼上"));
		assertTrue(Screen.texts(list).contains("评论了一篇文章"));

		activity.findViewById(R.id.personal_activity_dynamic_collect).performClick();
		MainThread.runUntil(() -> Screen.texts(list).contains("资讯2"));
		assertTrue(Screen.texts(list).contains("收藏了一篇文章"));
		// For this favourited article the row's time view is expected to be empty.
		assertEquals("", ((TextView) Screen.row(list, "资讯2").findViewById(R.id.personal_center_adapter_news_time)).getText().toString());

		// An idle scroll state asks for the next page; once no further rows come, isFull turns
		// true and the footer shows the end-of-list text.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		MainThread.runUntil(() -> list.isFull());
		assertEquals("亲，已加载完了", list.getFootMore().getText().toString());
	}

	@Test
	public void aTabLeftBeforeItsPageArrivesKeepsThatPageToItself() {
		Session.logIn();
		PersonalDynamicActivity activity = Screen.show(PersonalDynamicActivity.class, null);
		PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.personal_activity_dynamic_list);
		MainThread.runUntil(() -> Screen.texts(list).contains("签售会图集"));
		activity.findViewById(R.id.personal_activity_dynamic_comment).performClick();
		// The two tabs are clicked back to back, so the comment page is still in flight when the
		// collect tab takes over; the wait below requires lastPageIds entries 1 and 2 to be
		// positive before checking.
		activity.findViewById(R.id.personal_activity_dynamic_collect).performClick();
		// both answers have come
		MainThread.runUntil(() -> activity.lastPageIds[1] > 0 && activity.lastPageIds[2] > 0
				&& Screen.texts(list).contains("资讯2"));
		String favourites = Screen.texts(list);
		// The late comment page must not show up in the favourites list that is now on screen.
		assertFalse(favourites, favourites.contains("同意楼上") || favourites.contains("评论了一篇文章"));

		// Going back to comments shows that their page was kept for their own tab and that no
		// favourite rows mix in.
		activity.findViewById(R.id.personal_activity_dynamic_comment).performClick();
		MainThread.runUntil(() -> Screen.texts(list).contains("同意楼上"));
		assertFalse(Screen.texts(list).contains("收藏了一篇文章"));
	}

	@Test
	public void aCommentedArticleTappedOpensWithItsBody() {
		Session.logIn();
		PersonalDynamicActivity activity = Screen.show(PersonalDynamicActivity.class, null);
		PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.personal_activity_dynamic_list);
		MainThread.runUntil(() -> Screen.texts(list).contains("签售会图集"));
		activity.findViewById(R.id.personal_activity_dynamic_comment).performClick();
		MainThread.runUntil(() -> Screen.texts(list).contains("同意楼上"));

		// Tapping a comment row's content group records a start of the reader, and its intent is
		// then shown by hand as ReaderActivity.
		Screen.row(list, "同意楼上").findViewById(R.id.personal_center_dynamic_content_group).performClick();
		Intent article = shadowOf(activity).getNextStartedActivity();
		TTWebView page = (TTWebView) Screen.show(ReaderActivity.class, article).findViewById(R.id.webview);
		// The reader puts the article body in through loadDataWithBaseURL, so the test waits until
		// such a call is recorded before reading its data.
		MainThread.runUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("资讯1的正文。"));
	}

	@Test
	public void anotherUsersPageShowsTheirDynamicsAndGroups() {
		Session.logIn();
		// The uid extra picks whose page is shown; 1002 is a user the server knows.
		Intent byUid = new Intent().putExtra("uid", "1002");
		PersonalOtherDynamicActivity page = Screen.show(PersonalOtherDynamicActivity.class, byUid);
		MainThread.runUntil(() -> Screen.texts(page).contains("资讯2"));
		String shown = Screen.texts(page);
		assertTrue(shown, shown.contains("月亮") && shown.contains("收藏了一篇文章"));
		assertTrue(shown, shown.contains("我喜欢"));
		// The fans view shows the word 粉丝 directly followed by the count, here one.
		assertEquals("粉丝1", ((android.widget.TextView) page.findViewById(R.id.personal_activity_other_dynamic_user_fans)).getText().toString());

		// Tapping the portrait starts the other user's info screen, which then lists their groups.
		page.findViewById(R.id.personal_activity_other_dynamic_user_portrait).performClick();
		Intent info = shadowOf(page).getNextStartedActivity();
		PersonalOtherInfoActivity infoPage = Screen.show(PersonalOtherInfoActivity.class, info);
		MainThread.runUntil(() -> Screen.texts(infoPage).contains("乐迷星团"));
		assertTrue(Screen.texts(infoPage).contains("腐团"));
	}
}
