/*
 * Loads an image from the replacement server into a bare ImageView and checks the bitmap that
 * arrives. Native graphics make the pixel values real. The test runs the looper until the view
 * holds a BitmapDrawable.
 */
package com.brabedex.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.brabedex.testing.MainThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	@Test
	public void anImageFromTheServerShows() {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		ImageLoader.displayImage(view, "http://img.example/square/travel.png");
		MainThread.runUntil(() -> view.getDrawable() instanceof BitmapDrawable);
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// The served image is 16 px wide, and (8, 8) is its middle pixel, checked for one exact
		// ARGB value.
		assertEquals(16, shown.getWidth());
		assertEquals(0xFF99AABB, shown.getPixel(8, 8));
	}
}
