/*
 * Covers a group's page: opening it from the user's group list, its header texts and feed, the
 * members link and the invite popup, pinned posts, and joining and then leaving. rowOf, pageOf and
 * clickGroupRow are public helpers. rowOf repeatedly measures and lays out a list at a fixed
 * 720×1280 size, so rows have been created before their text is searched. pageOf builds the
 * GroupInfoBean the page reads from its group extra, and clickGroupRow combines rowOf with reading
 * the intent the click started.
 */
package com.brabedex.xingfan.exo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.services.GroupService;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.view.group.GroupContentsListView;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.GroupMembersActivity;
import com.brabedex.xingfan.lib.activity.GroupMoreCircleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class GroupSingleActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		Screen.forgetEarlierApplication();
	}

	/** The row of a group list that shows the text, once the list holds it */
	public static View rowOf(ListView list, String text) {
		// Laying out on every looper turn lets rows appear as the adapter fills. The wait ends as
		// soon as any row shows the text.
		MainThread.runUntil(() -> layOut(list).contains(text));
		// the last turn of the looper may have laid the list out again in its window
		layOut(list);
		return Screen.row(list, text);
	}

	private static String layOut(ListView list) {
		// Both specs are EXACTLY, so the list always gets the same 720 by 1280 box and builds
		// enough rows for the headers and the first posts.
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 1280);
		return Screen.texts(list);
	}

	/** A group's page opened with the group's id and category */
	public static GroupSingleActivity pageOf(String groupId, String type) {
		GroupInfoBean group = new GroupInfoBean();
		group.setCommunity_id(groupId);
		group.setCommunity_type(type);
		// Only the id and type are set; the page must fetch everything else itself.
		return Screen.show(GroupSingleActivity.class, new Intent().putExtra("group", group));
	}

	/** Clicks that row; the intent it sends */
	public static Intent clickGroupRow(Activity activity, ListView list, String name) {
		rowOf(list, name).performClick();
		// This is null if the row's click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void myGroupOpensItsPageWithTheFeedMembersAndInvitation() {
		Session.logIn();
		GroupMoreCircleActivity mine = Screen.show(GroupMoreCircleActivity.class, null);
		Intent open = clickGroupRow(mine, (ListView) mine.findViewById(R.id.group_acitivity_more_circle_lv), "追星宅");
		assertEquals(GroupSingleActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1", ((GroupInfoBean) open.getSerializableExtra("group")).getCommunity_id());

		GroupSingleActivity group = Screen.show(GroupSingleActivity.class, open);
		assertEquals("追星宅", ((TextView) group.findViewById(R.id.group_single_activity_group_names)).getText().toString());
		assertEquals("宅", ((TextView) group.findViewById(R.id.group_single_activity_group_cycle)).getText().toString());
		assertEquals("圈主:星星", ((TextView) group.findViewById(R.id.group_single_activity_group_mastor)).getText().toString());
		GroupContentsListView feed = (GroupContentsListView) group.findViewById(R.id.group_single_article_list);
		// Five adapter items are the three header views, the single post and the footer.
		MainThread.runUntil(() -> feed.getAdapter().getCount() == 5);
		// the refresh head, the group's header, the pinned posts, the post and the load-more foot
		assertEquals(3, feed.getHeaderViewsCount());
		// Position 3 is past the three headers, so it is the post row.
		View row = feed.getAdapter().getView(3, null, feed);
		assertEquals("今天的演唱会太棒了",
				((TextView) row.findViewById(R.id.group_contents_item_subject_des)).getText().toString());
		// its 45 floors: 44 replies
		assertEquals("44", ((TextView) row.findViewById(R.id.group_contents_item_subject_circle_chatcount))
				.getText().toString());

		TextView members = (TextView) group.findViewById(R.id.group_single_activity_group_member);
		// After the count reads 1, the members link must send the same id as a string extra.
		assertEquals("成员:1", members.getText().toString());
		members.performClick();
		Intent membersIntent = shadowOf(group).getNextStartedActivity();
		assertEquals(GroupMembersActivity.class.getName(), membersIntent.getComponent().getClassName());
		assertEquals("1", membersIntent.getStringExtra("group_id"));

		group.findViewById(R.id.group_single_activity_group_invite).performClick();
		// The invite button opens a popup window, found as the application's latest one.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void aGroupsPinnedPostsAreItsPinnedOnesInDarkTextOnTheWhitePage() {
		GroupContentsListView feed = (GroupContentsListView) pageOf("3", "2")
				.findViewById(R.id.group_single_article_list);
		// Group 3 of type 2 is opened without logging in. Waiting for the ordinary post first
		// makes sure the feed has loaded before the pinned row is looked for.
		rowOf(feed, "乐迷的歌单");
		View pinned = rowOf(feed, "[置顶] ");
		// Screen.texts ends each text with a newline, so this proves that the pinned row holds
		// exactly one text.
		assertEquals("[置顶] 乐迷聚会\n", Screen.texts(pinned));
		// dark words on the white page
		TextView title = (TextView) ((ViewGroup) pinned).getChildAt(0);
		// Color.luminance runs from 0 to 1, so below 0.5 means the title's current colour is dark.
		assertTrue(Color.luminance(title.getCurrentTextColor()) < 0.5f);
	}

	@Test
	public void aGroupsPageJoinsAndLeavesItAfterTheConfirm() {
		Session.logIn();
		// Group 2 starts unjoined for this account, so the first click joins and the second asks
		// to leave.
		GroupSingleActivity page = pageOf("2", "2");
		TextView members = (TextView) page.findViewById(R.id.group_single_activity_group_member);
		page.findViewById(R.id.group_single_one_join).performClick();
		MainThread.runUntil(() -> "加入星团成功".equals(ShadowToast.getTextOfLatestToast()));
		// Joining raises the member count to 1, and GroupService must agree that the group is
		// joined.
		assertEquals("成员:1", members.getText().toString());
		assertTrue(GroupService.getInstance().isJoined("2"));

		page.findViewById(R.id.group_single_one_join).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MainThread.runUntil(() -> "退出星团成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("成员:0", members.getText().toString());
		// The count drops back to 0, and GroupService no longer reports the group as joined.
		assertFalse(GroupService.getInstance().isJoined("2"));
	}
}
