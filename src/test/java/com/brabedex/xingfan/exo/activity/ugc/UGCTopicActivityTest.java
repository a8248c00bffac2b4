/*
 * Drives the topic screen against the stub server: its floors, paging, ordering, praise, share and
 * reply, and its deleted and logged-out cases. The helper `open` shows a topic by id and waits for
 * its first page; `list` and `floors` read back the rows as their floor labels, and `more` taps a
 * row of the more popup. `SingleTopicActivityTest` and `TopicPhotosActivityTest` reuse these
 * helpers. Each test logs in with the default session first and waits after itself until no
 * request is in flight.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.testing.Gestures;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.util.HttpUtils;
import com.brabedex.view.group.GroupContentsListView;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.exo.activity.GroupSingleActivity;
import com.brabedex.xingfan.exo.activity.GroupSingleActivityTest;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;
import com.brabedex.xingfan.lib.activity.ugc.NewUGCMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;

/**
 * Fixed screen size and density, so that list rows and the popup are laid out the same way on
 * every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UGCTopicActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		Screen.forgetEarlierApplication();
		// Praise, reply and the author's floors need a user; the last test logs out on purpose.
		Session.logIn();
	}

	@After
	public void letRequestsEnd() {
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty);
	}

	/** The topic's screen, opened as a feed row opens it, once its first page shows. */
	static UGCTopicActivity open(String topicId) {
		UGCTopicActivity topic = Screen.show(UGCTopicActivity.class,
				new Intent().putExtra("topic_id", topicId));
		// The adapter is created when the first page arrives, so it is checked for null before its
		// count.
		MainThread.runUntil(() -> topic.adapter != null && topic.adapter.getCount() > 0);
		return topic;
	}

	static ListView list(UGCTopicActivity topic) {
		return (ListView) topic.findViewById(R.id.my_pull_refresh_list);
	}

	/** The floors the list holds, as their "n楼" labels. */
	static List<String> floors(UGCTopicActivity topic) {
		List<String> floors = new ArrayList<String>();
		ListView list = list(topic);
		// Builds every row from the adapter, not only the visible ones, so the labels cover the
		// whole loaded list.
		for (int i = 0; i < topic.adapter.getCount(); i++) {
			View row = topic.adapter.getView(i, null, list);
			floors.add(((TextView) row.findViewById(R.id.ugc_publish_floor)).getText().toString());
		}
		return floors;
	}

	/** Taps the row of the more popup (opened by 更多). */
	static void more(UGCTopicActivity topic, int row) {
		Screen.button(topic, "更多").performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(row).performClick();
		// Each popup row closes the popup as it acts.
		assertFalse(popup.isShowing());
	}

	@Test
	public void aTopicOfTheGroupFeedShowsItsFloorsAndTheNextPagesAtTheFoot() {
		GroupSingleActivity group = GroupSingleActivityTest.pageOf("1", "1");
		GroupContentsListView feed = (GroupContentsListView) group.findViewById(R.id.group_single_article_list);
		// Makes sure the post's row has loaded and is laid out before it is tapped by position.
		GroupSingleActivityTest.rowOf(feed, "今天的演唱会太棒了");
		// the feed's rows come after the refresh head, the group's header and the pinned posts
		feed.performItemClick(feed.getChildAt(3), 3, 0);
		Intent open = shadowOf(group).getNextStartedActivity();
		assertEquals(UGCTopicActivity.class.getName(), open.getComponent().getClassName());
		// and so does its pinned title
		GridView pinned = (GridView) feed.getChildAt(2);
		pinned.performItemClick(pinned.getChildAt(0), 0, 0);
		// Pinned titles carry the topic id as an extra, here topic 1.
		assertEquals("1", shadowOf(group).getNextStartedActivity().getStringExtra("topic_id"));

		UGCTopicActivity topic = Screen.show(UGCTopicActivity.class, open);
		// The first page holds 20 rows: the topic's own floor and 19 replies.
		MainThread.runUntil(() -> topic.adapter != null && topic.adapter.getCount() == 20);
		String shown = Screen.texts(topic);
		assertTrue(shown, shown.startsWith("星星\n楼主\n1楼\n现场气氛超级好，大家都去了吗？\n"));
		// Replies are listed newest first, and the topic's reply count is 44.
		assertTrue(shown, shown.contains("月亮\n44楼\n第44楼的回复\n"));
		assertTrue(shown, shown.contains("追星宅\n今天的演唱会太棒了\n阅读 \n"));
		assertEquals("44", ((TextView) topic.findViewById(R.id.offline_article_item_comment)).getText().toString());

		Gestures.scrollToEnd(list(topic));
		// Scrolling to the foot loads the rest: 1 topic floor and 44 replies make 45 rows, with
		// the 2nd floor last at index 44.
		MainThread.runUntil(() -> topic.adapter.getCount() == 45);
		assertEquals("2楼", floors(topic).get(44));
		// The list's foot says all rows have loaded.
		assertTrue(Screen.texts(list(topic)).endsWith("亲，已加载完了\n"));
	}

	@Test
	public void thePageDialogJumpsToAPageAndThePageAboveLoadsOverIt() {
		UGCTopicActivity topic = open("1");
		more(topic, R.id.popup_reader_more_pager);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText page = (EditText) dialog.findViewById(R.id.ugcpager_dialog_edittext);
		// With 19 replies on page 1, 20 on page 2 and 5 on page 3, page 4 does not exist and is
		// refused with a toast.
		page.setText("4");
		dialog.findViewById(R.id.comment_tv_ok).performClick();
		assertEquals("该页不存在，请重新输入", ShadowToast.getTextOfLatestToast());

		page.setText("3");
		dialog.findViewById(R.id.comment_tv_ok).performClick();
		assertFalse(dialog.isShowing());
		MainThread.runUntil(() -> floors(topic).size() == 5);
		// A jump replaces the list with that page alone: the last five replies, with no topic
		// floor.
		assertEquals("[6楼, 5楼, 4楼, 3楼, 2楼]", floors(topic).toString());

		Screen.button(topic, "加载上一页").performClick();
		MainThread.runUntil(() -> floors(topic).size() == 25);
		// "Load previous page" puts page 2's 20 floors, from the 26th down to the 7th, above the
		// five already shown.
		assertEquals("26楼", floors(topic).get(0));
		assertEquals("7楼", floors(topic).get(19));
		assertEquals("6楼", floors(topic).get(20));
	}

	@Test
	public void theOrderTurnsOldestFirstAndTheAuthorsFloorsShowAlone() {
		UGCTopicActivity topic = open("1");
		more(topic, R.id.ugc_topic_mainLayout_pop_order);
		// Waits on the second row, since the topic floor stays first in either order.
		MainThread.runUntil(() -> floors(topic).get(1).equals("2楼"));
		assertEquals("[1楼, 2楼, 3楼]", floors(topic).subList(0, 3).toString());
		assertEquals(20, floors(topic).size());

		topic.findViewById(R.id.topic_curr_review_select).performClick();
		MainThread.runUntil(() -> floors(topic).get(1).equals("3楼"));
		// Showing the author's floors only leaves the odd floors, still oldest first and still 20
		// rows.
		assertEquals("[1楼, 3楼, 5楼]", floors(topic).subList(0, 3).toString());
		assertEquals(20, floors(topic).size());

		topic.findViewById(R.id.topic_curr_review_select).performClick();
		// A second tap shows everyone again, with the 45th floor back in the second row.
		MainThread.runUntil(() -> floors(topic).get(1).equals("45楼"));
		assertEquals(20, floors(topic).size());
	}

	@Test
	public void theTopicIsPraisedAndUnpraised() {
		UGCTopicActivity topic = open("1");
		TextView count = (TextView) topic.findViewById(R.id.offline_article_item_praise);
		int before = Integer.parseInt(count.getText().toString());
		count.performClick();
		// Praise updates the count after the server answers, so the count is waited for rather
		// than asserted at once.
		MainThread.runUntil(() -> count.getText().toString().equals(String.valueOf(before + 1)));
		// A praised topic shows the pressed praise icon.
		assertEquals(R.drawable.icon_praise_onclick, shadowOf(((android.widget.ImageView) topic
				.findViewById(R.id.offline_article_item_praise_pic)).getDrawable()).getCreatedFromResId());
		count.performClick();
		// A second tap withdraws the praise and brings the count back to where it began.
		MainThread.runUntil(() -> count.getText().toString().equals(String.valueOf(before)));
	}

	@Test
	public void theTopicGoesToItsGroupAndAuthorIsSharedAndRepliedTo() {
		UGCTopicActivity topic = open("1");
		topic.findViewById(R.id.offline_article_item_text).performClick();
		Intent group = shadowOf(topic).getNextStartedActivity();
		assertEquals(GroupSingleActivity.class.getName(), group.getComponent().getClassName());
		// The group screen is given the topic's group as a serialized bean.
		assertEquals("1", ((GroupInfoBean) group.getSerializableExtra("group")).getCommunity_id());

		Screen.button(topic, "分享").performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

		more(topic, R.id.ugc_topic_mainLayout_pop_layout_user);
		Intent author = shadowOf(topic).getNextStartedActivity();
		assertEquals(PersonalOtherDynamicActivity.class.getName(), author.getComponent().getClassName());
		// The topic's author has the user id 1001.
		assertEquals("1001", author.getStringExtra("uid"));

		Screen.button(topic, "回复").performClick();
		Intent reply = shadowOf(topic).getNextStartedActivity();
		assertEquals(NewUGCMainActivity.class.getName(), reply.getComponent().getClassName());
		// The compose screen is opened in reply mode, with the topic id and its group.
		assertTrue(reply.getBooleanExtra("is_reply", false));
		assertEquals("1", reply.getStringExtra("article_id"));
		assertEquals("1", ((GroupInfoBean) reply.getSerializableExtra("group")).getCommunity_id());
	}

	@Test
	public void aReplyWrittenFromTheTopicShowsInItOnceWhenBack() {
		ActivityController<UGCTopicActivity> controller = Robolectric.buildActivity(
				UGCTopicActivity.class, new Intent().putExtra("topic_id", "2")).setup()
				.windowFocusChanged(true);
		UGCTopicActivity topic = controller.get();
		MainThread.runUntil(() -> topic.adapter != null && topic.adapter.getCount() > 0);
		// The reply's floor label is one more than `topicIds.length()`, e.g. "3楼" when that length
		// is 2.
		String added = (topic.topicIds.length() + 1) + "楼";
		Screen.button(topic, "回复").performClick();
		ShadowActivity.IntentForResult reply = shadowOf(topic).getNextStartedActivityForResult();
		// Stopped while the compose screen is in front, as when it is covered.
		controller.pause().stop();

		NewUGCMainActivity compose = Robolectric.buildActivity(NewUGCMainActivity.class, reply.intent)
				.setup().get();
		assertEquals("参与话题", Screen.texts(compose.findViewById(R.id.ugc_publish_title)).trim());
		assertEquals(View.GONE, compose.findViewById(R.id.ugc_activity_title).getVisibility());
		EditText content = (EditText) compose.findViewById(R.id.ugc_activity_text);
		content.requestFocus();
		// the focus that Robolectric's activity reports does not follow the window's
		shadowOf(compose).setCurrentFocus(content);
		content.setText("我也去");
		Screen.button(compose, "发布").performClick();
		MainThread.runUntil(compose::isFinishing);

		// The compose screen's result is delivered to the topic before it restarts, matching the
		// order in which Android returns to it.
		shadowOf(topic).receiveResult(reply.intent, shadowOf(compose).getResultCode(),
				shadowOf(compose).getResultIntent());
		// Restarting and resuming may reload the floors as well, so the test waits until no
		// request is in flight.
		controller.restart().resume();
		MainThread.runUntil(() -> floors(topic).contains(added) && HttpUtils.inFlightUrls.isEmpty());
		assertEquals(added, floors(topic).get(1));
		// The reply has to appear once, even though both the result and the reload on resume may
		// bring it.
		assertEquals(1, java.util.Collections.frequency(floors(topic), added));
	}

	@Test
	public void aDeletedTopicSaysSoAndALoggedOutUserIsAskedToLogInToPraise() {
		// The stub server reports topic 999 as deleted, so the screen only shows a toast and loads
		// no group.
		UGCTopicActivity deleted = Screen.show(UGCTopicActivity.class, new Intent().putExtra("topic_id", "999"));
		MainThread.runUntil(() -> ShadowToast.showedToast("该贴已被删除"));
		deleted.findViewById(R.id.offline_article_item_text).performClick();
		// With no group loaded, tapping the group line starts nothing.
		assertNull(shadowOf(deleted).getNextStartedActivity());

		Session.logOut();
		UGCTopicActivity topic = open("1");
		topic.findViewById(R.id.offline_article_item_praise).performClick();
		// A logged-out praise opens the sign-in chooser, started through the application, instead
		// of praising.
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(login.getComponent().getClassName().endsWith(".PersonalCenterLoginActivity"));
	}
}
