/*
 * Checks the wallpaper screen in two tests. The first covers the three-column grid: it loads
 * twenty pictures, adds five more when the finger lifts at the bottom, and stops after a short
 * page. The second opens a picture full screen. There, "设为壁纸" first sends a logged-out user to
 * login. Once logged in, it stores the bitmap through the WallpaperService shadow and raises the
 * server's download count; sharing raises the share count. Each count is read from ServerState
 * before the action and awaited until it changes.
 */
package com.brabedex.xingfan.lib.activity.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.xingfan.exo.activity.square.WallPaperPhotosActivity;
import com.brabedex.xingfan.lib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerState;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

	@After
	public void requestsDone() {
		SquareDrawer.requestsDone();
	}

	/** The finger leaves the grid scrolled to its very bottom. */
	private static void liftAtTheBottom(WallpaperActivity activity) {
		ScrollView scroll = (ScrollView) activity.findViewById(R.id.wall_paper_scroll);
		View content = activity.findViewById(R.id.wall_paper_layout);
		// The content's bottom edge is brought level with the view's: a scroll of content height
		// minus view height, e.g. 3000 − 1200 = 1800.
		scroll.scrollTo(0, content.getHeight() - scroll.getHeight());
		// The lift, not the scroll, is what asks the screen for the next page.
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void theGridShowsTwentyAndTheBottomLoadsTheNextPageUntilTheLast() {
		ActivityController<WallpaperActivity> screen = SquareDrawer.open("星壁纸");
		WallpaperActivity activity = screen.get();
		GridView grid = (GridView) activity.findViewById(R.id.wall_paper_grid);
		MainThread.runUntil(() -> grid.getChildCount() == 20);
		// The loading dialog is already gone by the time the first page shows.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		View tile = grid.getChildAt(0);
		// Three tiles per row: a tile must be within 12 pixels of a third of the grid, e.g. 720 /
		// 3 = 240, accepting 228 to 252.
		assertEquals(grid.getWidth() / 3, tile.getWidth(), 12);

		liftAtTheBottom(activity);
		MainThread.runUntil(() -> grid.getChildCount() == 25);
		liftAtTheBottom(activity);
		// After twenty and then five, a page shorter than twenty ends the paging. So the second
		// lift shows no loading dialog.
		assertFalse("a page of five was the last", ShadowDialog.getLatestDialog().isShowing());
		screen.destroy();
	}

	/** How often the server counted the fourth wallpaper's downloads or shares. */
	private static String count(String field) {
		// Index 3 is the fourth wallpaper, the one the pager moves to below. A field the row lacks
		// reads as "0".
		return ServerState.rows("wallpapers").optJSONObject(3).optString(field, "0");
	}

	/**
	 * The wallpaper service for the test: Robolectric 4.18.1's own shadow of WallpaperManager names
	 * a class that SDK 35 lacks and cannot load.
	 */
	@Implements(WallpaperManager.class)
	public static class WallpaperService {
		/**
		 * Static so the test can read what the activity passed to setBitmap; it stays null until
		 * then.
		 */
		static Bitmap wallpaper;

		@Implementation
		protected void setBitmap(Bitmap bitmap) {
			wallpaper = bitmap;
		}
	}

	@Test
	@Config(shadows = WallpaperService.class)
	public void aTileOpensFullScreenWhereSetAsWallpaperAndShareAreCounted() {
		Session.logOut();
		ActivityController<WallpaperActivity> screen = SquareDrawer.open("星壁纸");
		GridView grid = (GridView) screen.get().findViewById(R.id.wall_paper_grid);
		MainThread.runUntil(() -> grid.getChildCount() == 20);
		// Child 2 is the third tile, so the pager opens at "3/20".
		grid.getChildAt(2).performClick();
		ActivityController<WallPaperPhotosActivity> photos = SquareDrawer.started(screen.get());
		WallPaperPhotosActivity activity = photos.get();
		TextView counter = (TextView) activity.findViewById(R.id.pageCounter);
		assertEquals("3/20", counter.getText().toString());
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);
		// setCurrentItem is zero-based, so item 3 shows "4/20"; the counts below belong to this
		// fourth wallpaper.
		assertEquals("4/20", counter.getText().toString());

		Screen.button(activity, "设为壁纸").performClick();
		// While logged out, the button starts the login screen and sets nothing.
		assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()
				.endsWith("PersonalCenterLoginActivity"));
		Session.logIn();
		// Reading the counts beforehand lets the waits below detect a change whatever the earlier
		// value was.
		String downs = count("downs");
		String shares = count("shares");
		Screen.button(activity, "设为壁纸").performClick();
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(WallpaperService.wallpaper);
		// The server raises the download count only when its request arrives, so the test waits
		// instead of asserting at once.
		MainThread.runUntil(() -> !downs.equals(count("downs")));

		Screen.button(activity, "分享").performClick();
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(share.isShowing());
		((GridView) share.getContentView().findViewById(R.id.gv_popup_share_content))
				.performItemClick(null, 3, 0);
		// The click on share item 3 must reach the server's share count before the popup is
		// dismissed and the screens destroyed.
		MainThread.runUntil(() -> !shares.equals(count("shares")));
		share.dismiss();
		photos.destroy();
		screen.destroy();
	}
}
