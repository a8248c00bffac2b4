/*
 * Exercises PullToRefreshListView's header and footer without real gestures. Touches go straight
 * into onTouchEvent to move the header from pull to release to refreshing and back. Scroll-state
 * calls and footer clicks move the load-more footer through loading, finished and failed. The
 * listener only counts calls, so each test checks the counters and the header's tip text or the
 * footer's text.
 */
package com.brabedex.view.custom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brabedex.util.AppConfig;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {
	private PullToRefreshListView list;
	private int refreshes;
	private int loads;

	@Before
	public void showList() {
		// A plain activity hosts the list, so it is attached and laid out once the looper idles.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new PullToRefreshListView(activity);
		list.setRefreshable(true);
		list.setLoadmoreable(true);
		list.setOnLoadAndRefreshListener(new OnLoadAndRefreshListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}

			@Override
			public void onLoadMore() {
				loads++;
			}
		});
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "一", "二" }));
		activity.setContentView(list);
		ShadowLooper.idleMainLooper();
	}

	private void touch(int action, float y) {
		long now = SystemClock.uptimeMillis();
		// The x stays at 10; only y changes between touches.
		MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
		list.onTouchEvent(event);
		event.recycle();
	}

	private String tips() {
		return ((TextView) list.getHeadView().findViewById(R.id.head_tipsTextView)).getText().toString();
	}

	@Test
	public void pullingFarEnoughRefreshes() {
		touch(MotionEvent.ACTION_DOWN, 10);
		touch(MotionEvent.ACTION_MOVE, 12);
		// The list is put in the touch-scroll state between the first small move and the long one,
		// as a drag would report through its scroll listener.
		list.setCurrentScrollState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		// A move from y=10 to y=600; the short-pull test moves only 10 px and gets no refresh.
		touch(MotionEvent.ACTION_MOVE, 600);
		assertEquals("释放立即刷新", tips());
		touch(MotionEvent.ACTION_UP, 600);
		assertEquals(1, refreshes);
		assertEquals("正在刷新...", tips());
		list.onRefreshComplete();
		assertEquals("下拉刷新", tips());
	}

	@Test
	public void aShortPullDoesNotRefresh() {
		touch(MotionEvent.ACTION_DOWN, 10);
		touch(MotionEvent.ACTION_MOVE, 20);
		touch(MotionEvent.ACTION_UP, 20);
		assertEquals(0, refreshes);
	}

	@Test
	public void theFooterLoadsMoreUntilTheEnd() {
		// An idle scroll state alone starts a load here, and the footer shows AppConfig.loading.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, loads);
		assertEquals(AppConfig.loading, list.getFootMore().getText().toString());
		list.setFull(true);
		list.onLoadMoreFinished();
		assertEquals("亲，已加载完了", list.getFootMore().getText().toString());
		// Once full, another idle state starts no load, and the count stays at 1.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, loads);
	}

	@Test
	public void aFailedLoadRetriesOnceOnTap() {
		// startLoadMore itself counts as the first load, which is why the retry tap makes the
		// count 2.
		list.startLoadMore();
		list.showLoadMoreFailed();
		assertEquals("妹的，没加载出来...（点击再次加载）", list.getFootMore().getText().toString());
		list.getFootView().performClick();
		assertEquals(2, loads);
		// A second tap, with the retry under way and no new failure, adds no load.
		list.getFootView().performClick();
		assertEquals(2, loads);
	}
}
