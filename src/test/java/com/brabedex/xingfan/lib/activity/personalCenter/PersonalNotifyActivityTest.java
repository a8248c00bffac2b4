/*
 * Checks the notices list. Its first page shows reply, article and points notices, and an idle
 * scroll brings a second page. Rows open an article or a picture, a long press deletes a row, and
 * a push with object type 15 reloads the list down to its first page. The tall screen qualifier
 * lets the rows of a page fit on screen together.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.AbsListView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Push;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.xingfan.exo.activity.SingleImageActivity;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PersonalNotifyActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	@Test
	public void noticesPageDeleteAndRefreshOnAPush() {
		Session.logIn();
		PersonalNotifyActivity activity = Screen.show(PersonalNotifyActivity.class, null);
		PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.personal_activity_notify_list);
		MainThread.runUntil(() -> Screen.texts(list).contains("第8天签到"));
		String shown = Screen.texts(list);
		assertTrue(shown, shown.contains("月亮\n回复了我\n") && shown.contains("我也这么觉得\n谢谢分享"));
		assertTrue(shown, shown.contains("资讯2") && shown.contains("积分获得"));
		Screen.row(list, "资讯2").findViewById(R.id.personal_center_notify_content_group).performClick();
		// A tapped article notice starts the article screen with the article id "2" as a string
		// extra.
		assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("article_id"));
		// The picture comment belongs to the second page, so it is absent before the scroll.
		assertFalse(shown, shown.contains("拍得真好"));

		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		MainThread.runUntil(() -> Screen.texts(list).contains("欢迎来到星团！"));
		shown = Screen.texts(list);
		assertTrue(shown, shown.contains("评论了我的文章\n") && shown.contains("拍得真好\n图集1"));
		Screen.row(list, "拍得真好").findViewById(R.id.personal_center_notify_content_group).performClick();
		SingleImageActivity picture = Screen.show(SingleImageActivity.class, shadowOf(activity).getNextStartedActivity());
		// The picture screen must show the author's name on its own line, followed by a relative
		// time ending in 前.
		MainThread.runUntil(() -> Screen.texts(picture).matches("(?s).*\n星星\n[^\n]+前\n.*"));

		// A long press asks whether to delete, and confirming removes only that notice while the
		// other rows stay.
		Screen.row(list, "欢迎来到星团！").performLongClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		MainThread.runUntil(() -> !Screen.texts(list).contains("欢迎来到星团！"));
		assertTrue(Screen.texts(list).contains("拍得真好"));

		// The push makes the list reload from the first page, dropping the second page's rows; ten
		// rows remain once header and footer views are subtracted from the adapter count.
		Push.send("{\"object_type\": 15}", false);
		MainThread.runUntil(() -> !Screen.texts(list).contains("拍得真好"));
		assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}
}
