/*
 * Starts the app the way the launcher would and captures its first screen. The launcher activity
 * is found through the package manager and built through its Robolectric lifecycle. It is given
 * simulated frames until the splash is gone, then drawn into a bitmap saved as a PNG and described
 * by its visible texts. Native graphics make the pixels real, and the qualifiers fix the screen at
 * 360×640 dp at xhdpi, which is 720×1280 px.
 */
package com.brabedex.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brabedex.testing.Gestures;
import com.brabedex.testing.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.ReplacementServer;

/**
 * The start (README): the replacement server, then the manifest's launcher activity as Android
 * starts it; once the splash cover has slid away, writes target/start.png and prints the screen's
 * texts. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		ReplacementServer.ensureStarted();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Resolves the MAIN/LAUNCHER intent limited to the app's own package, so only the
		// manifest's launcher entry can answer.
		ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
		intent.setClassName(context, launcher.activityInfo.name);
		// The class is loaded by the name the manifest gives, so the test itself names no
		// activity.
		Activity activity = Robolectric.buildActivity(
				(Class<Activity>) Class.forName(launcher.activityInfo.name), intent).setup().get();
		View root = activity.getWindow().getDecorView();
		// the splash cover shows, then slides away 3 s after the home screen is set up
		Gestures.frames(root, 6000);
		// The bitmap takes the decor view's laid-out size, the whole window.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + activity.getClass().getName() + "; screenshot target/start.png");
		System.out.print(Screen.texts(root));
	}
}
