package com.brabedex.xingfan.lib.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.testing.MainThread;
import com.brabedex.xingfan.exo.activity.MainTabActivity;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	/** The launcher's home fragment, once its first page has loaded. */
	static HomeFragment openHome() {
		MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class,
				new Intent(Intent.ACTION_MAIN)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		HomeFragment home = (HomeFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_place);
		ListView information = (ListView) home.rootView.findViewById(R.id.home_information_list);
		MainThread.runUntil(() -> information.getAdapter() != null && information.getAdapter().getCount() > 3);
		return home;
	}

	@Test
	public void aTabTapMovesTheIndicatorRecoloursTheTabAndStartsItsPage() {
		HomeFragment home = openHome();
		TextView comments = (TextView) home.rootView.findViewById(R.id.activity_mian_home_btn_two);
		comments.performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, home.viewPager.getCurrentItem());
		int pressed = home.getResources().getColor(R.color.home_index_press_text_color);
		assertEquals(pressed, comments.getCurrentTextColor());
		assertTrue(pressed != ((TextView) home.rootView.findViewById(R.id.activity_mian_home_btn_one))
				.getCurrentTextColor());
		assertTrue(home.rootView.findViewById(R.id.activity_main_home_indicate)
				.getAnimation() instanceof TranslateAnimation);
		ListView topics = (ListView) home.commentView.findViewById(R.id.main_home_one_list);
		MainThread.runUntil(() -> topics.getAdapter() != null && topics.getAdapter().getCount() > 3);
	}
}
