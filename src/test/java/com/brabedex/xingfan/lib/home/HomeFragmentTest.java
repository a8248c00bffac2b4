/*
 * Opens the launcher's home and checks its tab bar. openHome is shared with the other home tests:
 * it shows the main tab activity, lets the main looper run for a while, then waits until the
 * information tab has loaded its first page. The test taps the second tab and checks the pager
 * item, the tab colours, the indicator animation and the first page of that tab.
 */
package com.brabedex.xingfan.lib.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.xingfan.exo.activity.MainTabActivity;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
		MainTabActivity activity = Screen.show(MainTabActivity.class, new Intent(Intent.ACTION_MAIN));
		// Idling the main looper for 1600 ms lets the delayed start run before the fragment is
		// looked up. Looking it up earlier could return a fragment that is not yet attached.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		HomeFragment home = (HomeFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_place);
		// A page value of 1 means the first page has come back from the stub server. Callers rely
		// on the list and banner already being filled.
		MainThread.runUntil(() -> home.informationTab.page == 1);
		return home;
	}

	@Test
	public void aTabTapMovesTheIndicatorRecoloursTheTabAndStartsItsPage() {
		HomeFragment home = openHome();
		TextView comments = (TextView) home.rootView.findViewById(R.id.activity_mian_home_btn_two);
		comments.performClick();
		// idle runs the click's posted work, such as the pager switch and the indicator animation,
		// before the asserts read them.
		shadowOf(Looper.getMainLooper()).idle();

		// The second button, activity_mian_home_btn_two, maps to pager item 1.
		assertEquals(1, home.viewPager.getCurrentItem());
		int pressed = home.getResources().getColor(R.color.home_index_press_text_color);
		assertEquals(pressed, comments.getCurrentTextColor());
		// Only the tapped tab takes the pressed colour, so the first tab must differ from it.
		assertTrue(pressed != ((TextView) home.rootView.findViewById(R.id.activity_mian_home_btn_one))
				.getCurrentTextColor());
		assertTrue(home.rootView.findViewById(R.id.activity_main_home_indicate)
				.getAnimation() instanceof TranslateAnimation);
		// The second tab fills novelTab and shows its rows in commentView, so the wait and the
		// text check use those fields.
		MainThread.runUntil(() -> home.novelTab.page == 1);
		assertTrue(Screen.texts(home.commentView).contains("【专题】专题1"));
	}
}
