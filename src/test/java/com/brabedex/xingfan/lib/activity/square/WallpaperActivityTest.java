package com.brabedex.xingfan.lib.activity.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import com.brabedex.testing.MainThread;
import com.brabedex.xingfan.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

	/** The finger leaves the grid scrolled to its very bottom. */
	private static void liftAtTheBottom(WallpaperActivity activity) {
		ScrollView scroll = (ScrollView) activity.findViewById(R.id.wall_paper_scroll);
		View content = activity.findViewById(R.id.wall_paper_layout);
		scroll.scrollTo(0, content.getHeight() - scroll.getHeight());
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void theGridShowsTwentyAndTheBottomLoadsTheNextPageUntilTheLast() {
		ActivityController<WallpaperActivity> screen = SquareDrawer.open("星壁纸");
		WallpaperActivity activity = screen.get();
		GridView grid = (GridView) activity.findViewById(R.id.wall_paper_grid);
		MainThread.runUntil(() -> grid.getChildCount() == 20);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		View tile = grid.getChildAt(0);
		assertEquals(grid.getWidth() / 3, tile.getWidth(), 12);

		liftAtTheBottom(activity);
		MainThread.runUntil(() -> grid.getChildCount() == 25);
		liftAtTheBottom(activity);
		assertFalse("a page of five was the last", ShadowDialog.getLatestDialog().isShowing());
		screen.destroy();
	}
}
