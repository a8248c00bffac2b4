/*
 * Checks that the home banner advances by itself and that a tap on each banner starts the screen
 * its type calls for. The test opens the home through HomeFragmentTest.openHome and runs frames on
 * the banner's parent view. After each advance it taps the selected banner and reads the intent
 * that was just started. The banners appear in a fixed order, 横幅1 to 横幅4, each tied to a different
 * target screen.
 */
package com.brabedex.xingfan.lib.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brabedex.testing.Gestures;
import com.brabedex.testing.Screen;
import com.brabedex.view.viewflow.HomeViewFlow;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.BrowseActivity;
import com.brabedex.xingfan.lib.activity.NovelObjectActivity;
import com.brabedex.xingfan.lib.activity.TopicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class HomeBannerTest {

	@Before
	public void startServer() {
		// The stub server has to be running before the home opens, because openHome waits for the
		// first page to load from it.
		ReplacementServer.ensureStarted();
	}

	@Test
	public void theBannerMovesOnByItselfAndATapOpensWhatItsTypeNames() {
		HomeFragment home = HomeFragmentTest.openHome();
		HomeViewFlow flow = (HomeViewFlow) home.informationView.findViewById(R.id.exchange_ad_viewflow);
		// Frames are run on the flow's parent and not on the flow, so the parent's drawing drives
		// the automatic advance.
		View header = (View) flow.getParent();
		ShadowActivity activity = shadowOf(home.getActivity());

		// Screen.texts ends every text it collects with a newline, so a banner with one label
		// reads as "横幅1\n".
		assertEquals("横幅1\n", Screen.texts(flow.getSelectedView()));
		flow.getSelectedView().performClick();
		// getNextStartedActivity removes the intent it returns, so each tap is read on its own.
		Intent topic = activity.getNextStartedActivity();
		assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals(List.of("30", "横幅1", "专题1的简介", "2", "http://img.example/top/1.jpg"),
				List.of(topic.getStringExtra("articleId"), topic.getStringExtra("title"), topic.getStringExtra("des"),
						topic.getStringExtra("circletype"), topic.getStringExtra("imageUrl")));

		// 4700 ms of frames moves the banner forward by exactly one, as the next assertion shows
		// with 横幅2 after 横幅1.
		Gestures.frames(header, 4700);
		assertEquals("横幅2\n", Screen.texts(flow.getSelectedView()));
		flow.getSelectedView().performClick();
		Intent novel = activity.getNextStartedActivity();
		assertEquals(NovelObjectActivity.class.getName(), novel.getComponent().getClassName());
		assertEquals(List.of("20", "横幅2", "小说1的简介", "http://img.example/top/2.jpg"),
				List.of(novel.getStringExtra("articleId"), novel.getStringExtra("title"), novel.getStringExtra("des"),
						novel.getStringExtra("imageUrl")));

		Gestures.frames(header, 4700);
		assertEquals("横幅3\n", Screen.texts(flow.getSelectedView()));
		flow.getSelectedView().performClick();
		// Only the extras of the video banner's intent are checked here, not which screen it
		// targets.
		Intent video = activity.getNextStartedActivity();
		assertEquals("17", video.getStringExtra("videoId"));
		assertEquals("视频1", video.getStringExtra("des"));

		Gestures.frames(header, 4700);
		assertEquals("横幅4\n", Screen.texts(flow.getSelectedView()));
		flow.getSelectedView().performClick();
		Intent page = activity.getNextStartedActivity();
		assertEquals(BrowseActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.fanhub.example/events", page.getStringExtra("URL"));
		assertEquals("横幅4", page.getStringExtra("title"));
	}
}
