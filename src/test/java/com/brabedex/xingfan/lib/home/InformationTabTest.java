/*
 * Checks the information tab of the home: its banner, its route card, its paged article rows, the
 * refresh head and the reminder alarm. The page tests open the home with openHome, while the drag
 * test shows the main activity itself and sends raw touches through drag. assertOpensReader clicks
 * a row and checks the reader intent. The last test builds the topic list adapter on a bare
 * activity to check a past route alone.
 */
package com.brabedex.xingfan.lib.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.adapter2.TopicListAdapter;
import com.brabedex.beans.square.RoutesBean;
import com.brabedex.testing.Gestures;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.view.custom.HomeInformationListView;
import com.brabedex.view.custom.TTWebView;
import com.brabedex.view.viewflow.HomeViewFlow;
import com.brabedex.xingfan.exo.activity.MainTabActivity;
import com.brabedex.xingfan.exo.activity.ReaderActivity;
import com.brabedex.xingfan.lib.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.List;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class InformationTabTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	@Test
	public void theInformationPageShowsBannerRouteAndRowsPagesOnAndRefreshes() {
		HomeFragment home = HomeFragmentTest.openHome();
		InformationTab tab = home.informationTab;
		HomeInformationListView list = tab.listView;
		String shown = Screen.texts(list);
		assertTrue(shown, shown.contains("横幅1\n横幅2\n横幅3\n横幅4\n"));
		assertTrue(shown, shown.contains("夏季巡回演唱会\n"));
		assertTrue(shown, shown.contains("上海\n"));
		// 提醒 is the label of the route card's reminder button, followed by the first two article
		// rows and their counts.
		assertTrue(shown, shown.contains("提醒\n资讯1\n10\n1\n资讯2\n20\n2\n"));
		// The route card opens the reader with article 1 but uses the route's own image as the
		// thumbnail.
		assertOpensReader(list, Screen.row(list, "夏季巡回演唱会"), "1", "http://img.example/route/1.jpg");
		Intent article = assertOpensReader(list, Screen.row(list, "资讯1"), "1", "http://img.example/home/1.jpg");
		TTWebView page = (TTWebView) Screen.show(ReaderActivity.class, article).findViewById(R.id.webview);
		// The reader fills its web view asynchronously, so the test waits until
		// loadDataWithBaseURL has been called.
		MainThread.runUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("资讯1的正文。"));

		Gestures.scrollToEnd(list);
		MainThread.runUntil(() -> tab.page == 2);
		Gestures.scrollToEnd(list);
		assertTrue(Screen.texts(list).endsWith("资讯22\n1100\n0\n"));
		// After page 2 the list reports isFull, and the refresh further down makes it false again.
		assertTrue(list.isFull());

		list.setSelection(0);
		// the finger comes once the list shows its top, and lands on the banner (row 0 is the folded refresh head)
		for (int frame = 0; frame < 100 && list.getFirstVisiblePosition() > 1; frame++) {
			// Each 16 ms step is one frame. The loop stops after 100 frames even if the list never
			// settles.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		assertTrue(Screen.texts(list.getChildAt(1)).startsWith("横幅"));
		Gestures.pullDown(list);
		MainThread.runUntil(() -> tab.page == 1);
		// This count has one more extra entry than the other tabs' 2 + 20 + 1, because the route
		// card sits between the headers and the first page's 20 rows.
		assertEquals(2 + 1 + 20 + 1, list.getCount());
		assertFalse(list.isFull());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void aDragOnTheBannerPullsTheListOrMovesTheBannerAloneAndATapOpensIt() {
		MainTabActivity activity = Screen.show(MainTabActivity.class, new Intent(Intent.ACTION_MAIN));
		// The test shows the main activity directly instead of calling openHome, and 6000 ms of
		// frames on the decor view let the home lay out before the touches.
		Gestures.frames(activity.getWindow().getDecorView(), 6000);
		HomeFragment home = (HomeFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_place);
		HomeInformationListView list = home.informationTab.listView;
		HomeViewFlow banner = (HomeViewFlow) list.findViewById(R.id.exchange_ad_viewflow);
		TextView tips = (TextView) list.findViewById(R.id.head_tipsTextView);

		// A 400 px downward drag starting on the banner must reach the release state of the
		// refresh head before the finger is lifted.
		drag(activity, banner, 0, 400, () -> assertEquals("释放立即刷新", tips.getText().toString()));
		// Right after release the counter reads 0, and the reload that follows brings it back to
		// 1.
		assertEquals(0, home.informationTab.page);
		MainThread.runUntil(() -> home.informationTab.page == 1);

		int shown = banner.getSelectedItemPosition();
		// past half its width, so that it settles on the next banner
		drag(activity, banner, -banner.getWidth() * 2 / 3, 20, () -> { });
		Gestures.frames(activity.getWindow().getDecorView(), 1500);
		assertEquals(shown + 1, banner.getSelectedItemPosition());
		assertEquals(0, home.viewPager.getCurrentItem());
		assertEquals("下拉刷新", tips.getText().toString());

		Gestures.tap(banner);
		assertNotNull(shadowOf(activity).getNextStartedActivity());
	}

	/** A finger's drag from the middle of the view, through the window; the check runs before it lets go. */
	private static void drag(Activity activity, View view, int dx, int dy, Runnable beforeUp) {
		// The start point is the view's centre in window coordinates, because the events go to the
		// activity's window and not to the view.
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Fourteen events are sent: a down at i = 0, twelve moves and an up at i = 13. Each step
		// adds one twelfth of the offset, so with dy = 400 each move goes about 33 px further
		// down.
		for (int i = 0; i <= 13; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 13 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			if (i == 13) {
				beforeUp.run();
			}
			// The step is capped at 12, so the up lands where the last move ended and adds no
			// extra motion.
			int step = Math.min(i, 12);
			// Every event shares the same down time, now, so the receiver treats them as one
			// gesture.
			MotionEvent event = MotionEvent.obtain(now, SystemClock.uptimeMillis(), action,
					x + dx * step / 12f, y + dy * step / 12f, 0);
			activity.dispatchTouchEvent(event);
			event.recycle();
			if (i < 13) {
				// A 16 ms frame runs between events so that scrolling and animations react as they
				// would to a real finger. No frame runs after the up, so the caller's own checks
				// run right after release.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			}
		}
	}

	private static Intent assertOpensReader(ListView list, View row, String articleId, String thumb) {
		// The row view has to be laid out, because its position is taken from getPositionForView.
		list.performItemClick(row, list.getPositionForView(row), 0);
		Intent opened = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(articleId, opened.getStringExtra("article_id"));
		assertEquals(thumb, opened.getStringExtra("thumb_image"));
		return opened;
	}

	@Test
	public void theRouteCardSetsAndCancelsAReminder() {
		HomeFragment home = HomeFragmentTest.openHome();
		TextView remind = (TextView) home.informationTab.listView.findViewById(R.id.home_item_trave_alarm);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getActivity().getSystemService(Context.ALARM_SERVICE));

		// The first tap schedules an alarm at the route's time and relabels the button. The second
		// tap cancels the alarm and restores the label, so afterwards no alarm is left.
		remind.performClick();
		assertEquals("已提醒", remind.getText().toString());
		assertEquals(1939004800000L, alarms.getNextScheduledAlarm().triggerAtTime);

		remind.performClick();
		assertEquals("提醒", remind.getText().toString());
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void aPastRouteRefusesAReminder() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The adapter is built on a bare activity, without the home, to check one route on its
		// own.
		TopicListAdapter adapter = new TopicListAdapter(activity);
		RoutesBean route = new RoutesBean();
		route.setJson(new JSONObject("{\"id\": \"6\", \"event\": \"颁奖典礼\", \"place\": \"台北\", \"moment\": \"1700000000\"}"));
		adapter.setRoutes(List.of(route));
		// With an empty topic list, position 0 is the route card.
		adapter.setTopics(List.of());
		TextView remind = (TextView) adapter.getView(0, null, null).findViewById(R.id.home_item_trave_alarm);
		assertEquals("已过期", remind.getText().toString());

		// A past route ignores taps: the label stays 已过期 and no alarm is scheduled.
		remind.performClick();
		assertEquals("已过期", remind.getText().toString());
		assertNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}
}
