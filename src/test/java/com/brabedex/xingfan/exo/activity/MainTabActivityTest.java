package com.brabedex.xingfan.exo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.brabedex.testing.MainThread;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	@Test
	public void theLauncherShowsHomeAndTheSquare() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
		assertEquals(MainTabActivity.class.getName(), launcher.activityInfo.name);
		MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();

		GridView square = (GridView) activity.findViewById(R.id.square_gridview);
		MainThread.runUntil(() -> square.getAdapter().getCount() == 6);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof HomeFragment);
		assertEquals("首页", ((TextView) activity.findViewById(R.id.title)).getText().toString());
	}
}
