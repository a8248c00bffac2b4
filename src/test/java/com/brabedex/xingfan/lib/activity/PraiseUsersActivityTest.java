/*
 * Robolectric tests of praising topics, run against the stub server. They cover a group feed row,
 * a home list row built from hand-written JSON, and the praisers list opened from the group row.
 * After each praise click the tests wait on the count text, then check the praiser names line. One
 * test clicks praise on two rows before waiting and expects each row's count to rise by exactly
 * one.
 */
package com.brabedex.xingfan.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.adapter2.HomeTopAdapter;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.view.group.GroupContentsListView;
import com.brabedex.xingfan.exo.activity.GroupSingleActivity;
import com.brabedex.xingfan.exo.activity.GroupSingleActivityTest;
import com.brabedex.xingfan.lib.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PraiseUsersActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		Screen.forgetEarlierApplication();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void aTopicInTheGroupFeedIsPraisedAndUnpraisedAndItsPraisersListed() {
		Session.logIn();
		GroupSingleActivity group = GroupSingleActivityTest.pageOf("1", "1");
		GroupContentsListView feed = (GroupContentsListView) group.findViewById(R.id.group_single_article_list);
		// Waits until the adapter holds at least two entries past its header views; the first
		// topic sits at position getHeaderViewsCount().
		MainThread.runUntil(() -> feed.getAdapter().getCount() > feed.getHeaderViewsCount() + 1);
		View row = feed.getAdapter().getView(feed.getHeaderViewsCount(), null, feed);
		assertEquals("今天的演唱会太棒了", text(row, R.id.group_contents_item_subject_des));
		TextView count = (TextView) row.findViewById(R.id.group_contents_item_praise_counts);
		// The starting count is read from the view, so the test follows whatever number the stub
		// gives.
		int before = Integer.parseInt(count.getText().toString());

		row.findViewById(R.id.group_contents_item_praise_layout).performClick();
		MainThread.runUntil(() -> count.getText().toString().equals(String.valueOf(before + 1)));
		// After praising, the names line reads 星星 then 月亮; after unpraising, only 月亮 is left.
		assertEquals("星星、月亮", text(row, R.id.group_contents_item_praise_member));
		row.findViewById(R.id.group_contents_item_praise_layout).performClick();
		MainThread.runUntil(() -> count.getText().toString().equals(String.valueOf(before)));
		assertEquals("月亮", text(row, R.id.group_contents_item_praise_member));

		row.findViewById(R.id.group_contents_layout_show_praisemember).performClick();
		Intent intent = shadowOf(group).getNextStartedActivity();
		// The praisers screen receives the topic's id in the "topic_id" extra.
		assertEquals("1", intent.getStringExtra("topic_id"));
		PraiseUsersActivity praisers = Screen.show(PraiseUsersActivity.class, intent);
		ListView list = (ListView) praisers.findViewById(R.id.personal_center_fans_list);
		MainThread.runUntil(() -> Screen.texts(list).contains("月亮"));
		// The header line uses the starting count, because the praise was taken back before the
		// list was opened.
		assertTrue(Screen.texts(praisers).contains(before + " 人觉得这个话题棒棒哒"));
	}

	@Test
	public void twoTopicsPraisedBeforeEitherAnswerComesEachCountOnce() {
		Session.logIn();
		GroupSingleActivity group = GroupSingleActivityTest.pageOf("3", "2");
		GroupContentsListView feed = (GroupContentsListView) group.findViewById(R.id.group_single_article_list);
		// Header views come first in the adapter, so the feed's items start at this position.
		int top = feed.getHeaderViewsCount();
		MainThread.runUntil(() -> feed.getAdapter().getCount() > top + 2);
		int[] before = new int[2];
		View[] rows = new View[2];
		for (int i = 0; i < 2; i++) {
			// The starting counts come from each bean's praise_times string.
			before[i] = Integer.parseInt(((HomeTopBean) feed.getAdapter().getItem(top + i)).getPraise_times());
			rows[i] = feed.getAdapter().getView(top + i, null, feed);
		}

		rows[0].findViewById(R.id.group_contents_item_praise_layout).performClick();
		rows[1].findViewById(R.id.group_contents_item_praise_layout).performClick();
		// Both clicks are made before this wait, so the two answers may arrive in either order.
		MainThread.runUntil(() -> text(rows[0], R.id.group_contents_item_praise_counts).length() > 0
				&& text(rows[1], R.id.group_contents_item_praise_counts).length() > 0);
		for (int i = 0; i < 2; i++) {
			View row = rows[i];
			// Each row must show its own count plus one; a value such as before + 2 would mean one
			// answer changed both rows.
			assertEquals(String.valueOf(before[i] + 1), text(row, R.id.group_contents_item_praise_counts));
			// the praise is taken back, as the feed was
			String back = before[i] == 0 ? "" : "" + before[i];
			row.findViewById(R.id.group_contents_item_praise_layout).performClick();
			MainThread.runUntil(() -> text(row, R.id.group_contents_item_praise_counts).equals(back));
		}
	}

	@Test
	public void aTopicInTheHomeListIsPraisedAndUnpraised() throws Exception {
		Session.logIn();
		// the users' topics feed's row of the topic that 月亮 praised
		HomeTopBean topic = new HomeTopBean();
		topic.setJson(new JSONObject("{\"id\":\"1\",\"object_type\":\"5\",\"topic_type\":\"16\","
				+ "\"title\":\"今天的演唱会太棒了\",\"des\":\"\",\"comuBrief\":{\"title\":\"追星宅\",\"type\":\"1\"},"
				+ "\"images\":[],\"read_times\":\"12\",\"article_num\":\"2\",\"add_time\":\"1700005000\","
				+ "\"user\":{\"uid\":\"1001\",\"name\":\"星星\"},\"praise_times\":\"1\",\"has_praise\":false,"
				+ "\"praisers\":[{\"uid\":\"1002\",\"nickname\":\"月亮\"}]}"));
		// A bare Activity serves only as the context for the adapter and the list.
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(home);
		HomeTopAdapter adapter = new HomeTopAdapter(home);
		list.setAdapter(adapter);
		// The immutable singleton list is copied into an ArrayList before it is passed to
		// setItems.
		adapter.setItems(new ArrayList<Object>(Collections.singletonList(topic)));
		View row = adapter.getView(0, null, list);
		TextView count = (TextView) row.findViewById(R.id.home_contents_item_praise_counts);
		// The row's count shows the JSON's praise_times of "1".
		assertEquals("1", count.getText().toString());

		row.findViewById(R.id.home_contents_item_praise_layout).performClick();
		MainThread.runUntil(() -> count.getText().toString().equals("2"));
		assertEquals("星星、月亮", text(row, R.id.home_contents_item_praise_member));
		row.findViewById(R.id.home_contents_item_praise_layout).performClick();
		MainThread.runUntil(() -> count.getText().toString().equals("1"));
		assertEquals("月亮", text(row, R.id.home_contents_item_praise_member));
	}
}
