/*
 * Opens an article's picture from its page, checks that the full-screen view shows a drawable,
 * then taps the image and expects the full-screen view to close.
 */
package com.brabedex.xingfan.lib.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.xingfan.exo.activity.SingleImageActivity;
import com.brabedex.xingfan.exo.activity.SingleImageActivityTest;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailViewActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	@Test
	public void theTappedPictureShowsFullScreenAndATapClosesIt() throws Exception {
		SingleImageActivity article = SingleImageActivityTest.open("101");
		ImageView picture = (ImageView) article.findViewById(R.id.seg);
		// The article's picture loads asynchronously; clicking before it has a drawable would test
		// an empty image.
		MainThread.runUntil(() -> picture.getDrawable() != null);
		picture.performClick();
		Intent intent = shadowOf(article).getNextStartedActivity();
		// The detail screen is built from the Intent the click started, and its image must already
		// be set when it is shown.
		ImageDetailViewActivity activity = Screen.show(ImageDetailViewActivity.class, intent);
		ImageView image = (ImageView) activity.findViewById(R.id.detail_image);
		assertNotNull(image.getDrawable());

		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, form a tap rather than a drag.
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
		// Advances the main looper by 500 ms so that any delayed handling of the tap has run
		// before finishing is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(activity.isFinishing());
	}
}
