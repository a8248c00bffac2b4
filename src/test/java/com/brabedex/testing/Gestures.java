/*
 * Simulates fingers and time on Robolectric views by building MotionEvents, dispatching them and
 * running the main looper between them, so the receiving code sees events spaced a frame apart.
 * frames stands in for the display's drawing pass, which the gestures do not provide. Every method
 * ends by idling the looper, so posted work has run when it returns.
 */
package com.brabedex.testing;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** A user's gestures on a list (a pull down from the top, a scroll to the end), a tap, and time passing on a shown screen. */
public final class Gestures {
	private Gestures() {
	}

	/** Drags the list down 600 px from its top and lets go. */
	public static void pullDown(ListView list) {
		long now = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		// Thirteen events: a down at y=20, then moves of 50 px each up to 20+12×50=620, one frame
		// apart.
		for (int i = 0; i <= 12; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			touch(list, now, action, x, 20 + i * 50);
		}
		touch(list, now, MotionEvent.ACTION_UP, x, 620);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(ListView list, long downTime, int action, float x, float y) {
		// Every event of one gesture shares the down time passed in while its event time is the
		// current clock, so the stream reads as one gesture; each event is recycled after
		// dispatch.
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		list.dispatchTouchEvent(event);
		event.recycle();
		// 16 ms is about one frame of a 60 Hz display, so consecutive events arrive a frame apart.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	/** A finger's tap on the middle of the view, where it lies on its laid-out window. */
	public static void tap(View view) {
		int[] at = new int[2];
		// The coordinates are window coordinates because the events go to the root view, not to
		// the view itself.
		view.getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, SystemClock.uptimeMillis(), action,
					at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
			view.getRootView().dispatchTouchEvent(event);
			event.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags the list up, once and then until its last row (the footer) shows. */
	public static void scrollToEnd(ListView list) {
		float x = list.getWidth() / 2f;
		// A tenth of the height; drags run from nine tenths, or the last row's bottom, up to this
		// line. For a 1000 px list that is from 900 to 100 in 16 steps of 50 px.
		int top = list.getHeight() / 10;
		// The first drag always runs; further drags run while the last row is not shown, capped at
		// 30 so an endless list cannot hang the test.
		for (int drag = 0; drag == 0 || drag < 30 && list.getLastVisiblePosition() < list.getCount() - 1; drag++) {
			long now = SystemClock.uptimeMillis();
			// from a row: below the last one is empty space, which a drag does not move
			int from = Math.min(top * 9, list.getChildAt(list.getChildCount() - 1).getBottom() - 1);
			for (int i = 0; i <= 16; i++) {
				int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
				touch(list, now, action, x, from - i * (from - top) / 16);
			}
			// The finger rests 300 ms at the top before it lifts.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			touch(list, now, MotionEvent.ACTION_UP, x, top);
		}
		// Half a second more runs whatever the last lift posted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/**
	 * Lets time pass as on a device: the looper runs and the view draws at the frame's time, a frame
	 * each 40 ms (under Robolectric nothing draws by itself, so scrolls that move on in draw would
	 * stand still, and view animations, which advance and end as they are drawn, would never end).
	 */
	public static void frames(View root, long millis) {
		// Bitmap creation rejects a zero size, so a root not yet measured still gets a 1×1 canvas
		// to draw on.
		Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()),
				Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
		// Null when the root is not attached to a window; the frames then draw without setting
		// their time.
		Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
		// 6000 ms, as Start passes, gives 150 frames of 40 ms each.
		for (long end = SystemClock.uptimeMillis() + millis; SystemClock.uptimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
			if (attachInfo != null) {
				// the frame's time, which the window's view root gives its views before it draws them
				ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
			}
			root.draw(canvas);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
