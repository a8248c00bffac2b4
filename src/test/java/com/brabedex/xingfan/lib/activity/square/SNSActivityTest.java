/*
 * Checks the social directory reached from the square tile "星社交". The expandable list comes up
 * with its groups already open. A tap on a child's confirm view starts the details page. That page
 * loads the entry's URL into its WebView and shows a waiting dialog until loading finishes. After
 * the test, requestsDone waits until no request is in flight.
 */
package com.brabedex.xingfan.lib.activity.square;

import static com.brabedex.xingfan.lib.activity.square.SquareDrawer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.brabedex.testing.MainThread;
import com.brabedex.xingfan.lib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SNSActivityTest {

	@After
	public void requestsDone() {
		SquareDrawer.requestsDone();
	}

	@Test
	public void theDirectoryListsGroupsOpenAndAChildOpensItsPage() {
		ActivityController<SNSActivity> screen = SquareDrawer.open("星社交");
		SNSActivity activity = screen.get();
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.activity_sns_expand);
		// The list fills only after the server answers, so the test waits for all five rows:
		// group, child, child, group, child, in that order.
		MainThread.runUntil(() -> list.getChildCount() == 5);
		assertEquals("官方微博", text(list.getChildAt(0), R.id.sns_expadable_group_item_title));
		assertEquals("后援会微博", text(list.getChildAt(2), R.id.sns_expadable_child_item_title));
		assertEquals("粉丝贴吧", text(list.getChildAt(3), R.id.sns_expadable_group_item_title));

		list.getChildAt(4).findViewById(R.id.sns_expadable_child_item_sure).performClick();
		ActivityController<SNSDetailsActivity> page = SquareDrawer.started(activity);
		SNSDetailsActivity details = page.get();
		assertEquals("星粉吧", text(details.getWindow().getDecorView(), R.id.activity_sns_details_title));
		WebView web = (WebView) details.findViewById(R.id.activity_sns_details_wb);
		String url = "http://api.example/index.php/page/about";
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertTrue(waiting.isShowing());
		// Robolectric's WebView loads nothing, so the client's onPageFinished is called by hand;
		// that call is what dismisses the waiting dialog.
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertFalse(waiting.isShowing());
		screen.destroy();
	}
}
