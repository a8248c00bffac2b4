package com.brabedex.testing;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Lets time pass as the window's host does: each frame the main looper runs, then the window is
 * drawn at the frame's time (the view animations advance, and end, only as they are drawn).
 */
public final class Frames {
	private Frames() {
	}

	public static void pass(View root, long millis) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()),
				Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
		for (long end = SystemClock.uptimeMillis() + millis; SystemClock.uptimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			// the frame's time, which the host's view root gives the views before it draws them
			ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime",
					SystemClock.uptimeMillis());
			root.draw(canvas);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
