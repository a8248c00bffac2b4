/*
 * Drives a novel section from the list intent through its content, font tabs, night mode
 * brightness, the favourite and report menu, and the comment entry. Each test logs in through
 * Session and logs out in @After, because the login state outlives a single test. The test checks
 * the favourite twice, once against the stub server's ServerState and once by reopening the screen
 * with the same intent. That is why it waits for HttpUtils.inFlightUrls to drain before the
 * reopen: the new screen must read the updated state.
 */
package com.brabedex.xingfan.exo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.util.AppConfig;
import com.brabedex.util.HttpUtils;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.activity.CommonCommentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;
import stubserver.ServerState;

@RunWith(RobolectricTestRunner.class)
public class NovelSectionDetailsActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	@After
	public void logOut() {
		Session.logOut();
	}

	@Test
	public void aSectionShowsItsTextTabsNightModeMenuAndComments() throws Exception {
		Session.logIn();
		// Object type "18" makes the shared list helper route to NovelSectionDetailsActivity; the
		// assertion on the next line checks that routing.
		Intent intent = ReaderActivityTest.openedFromList("304", "18");
		assertEquals(NovelSectionDetailsActivity.class.getName(), intent.getComponent().getClassName());
		NovelSectionDetailsActivity novel = Screen.show(NovelSectionDetailsActivity.class, intent);
		TextView content = (TextView) novel.findViewById(R.id.activity_novel_section_content);
		// The section text arrives asynchronously, so the test waits for a known sentence before
		// reading the title.
		MainThread.runUntil(() -> content.getText().toString().contains("那年夏天，我们第一次见面。"));
		assertEquals("第一节 初见", ReaderActivityTest.text(novel, R.id.section_novel_title));

		float normal = content.getTextSize();
		novel.findViewById(R.id.novel_tab_large).performClick();
		assertTrue(novel.findViewById(R.id.novel_tab_large).isSelected());
		// The large tab is expected to scale the normal size by 21/17. For example, 17 px becomes
		// 21 px, checked to within half a pixel.
		assertEquals(normal * 21 / 17, content.getTextSize(), 0.5f);

		// The system brightness is read with a default of 255, so it has a value even when the
		// setting is unset. It is used to check that leaving night mode restores the window to
		// this level.
		int daylight = Settings.System.getInt(novel.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
		novel.findViewById(R.id.night_mode_button).performClick();
		assertEquals(View.VISIBLE, novel.findViewById(R.id.night_brightness_panel).getVisibility());
		assertEquals(76 / 255f, novel.getWindow().getAttributes().screenBrightness, 0.001f);
		((SeekBar) novel.findViewById(R.id.night_brightness_bar)).setProgress(40);
		// Moving the night bar to 40 is expected to set the window to 127/255, the same value the
		// reader's manual bar gives for 40.
		assertEquals(127 / 255f, novel.getWindow().getAttributes().screenBrightness, 0.001f);
		novel.findViewById(R.id.night_mode_button).performClick();
		assertEquals(View.GONE, novel.findViewById(R.id.night_brightness_panel).getVisibility());
		assertEquals(daylight / 255f, novel.getWindow().getAttributes().screenBrightness, 0.001f);

		novel.findViewById(R.id.novel_section_more).performClick();
		assertEquals("收藏", ((TextView) ReaderActivityTest.popupView(R.id.top_menu_favorite)).getText().toString());
		ReaderActivityTest.popupView(R.id.top_menu_favorite).performClick();
		assertEquals(AppConfig.collectSuccess, ShadowToast.getTextOfLatestToast());
		// Both conditions matter: the server must hold the favourite, and no request may still be
		// in flight, or the reopened screen could read stale state.
		MainThread.runUntil(() -> ServerState.favourite("304") && HttpUtils.inFlightUrls.isEmpty());
		// opened again, the section shows the favourite
		novel = Screen.show(NovelSectionDetailsActivity.class, intent);
		TextView reopened = (TextView) novel.findViewById(R.id.activity_novel_section_content);
		// The test waits until the reopened content has loaded and its requests have finished, so
		// that the menu label reflects the server's favourite.
		MainThread.runUntil(() -> reopened.getText().length() > 0 && HttpUtils.inFlightUrls.isEmpty());
		novel.findViewById(R.id.novel_section_more).performClick();
		assertEquals("已收藏", ((TextView) ReaderActivityTest.popupView(R.id.top_menu_favorite)).getText().toString());
		ReaderActivityTest.popupView(R.id.top_menu_favorite).performClick();
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		MainThread.runUntil(() -> !ServerState.favourite("304") && HttpUtils.inFlightUrls.isEmpty());
		novel.findViewById(R.id.novel_section_more).performClick();
		// A report is sent from the same menu, and its toast text is checked.
		ReaderActivityTest.popupView(R.id.top_menu_report).performClick();
		assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());

		novel.findViewById(R.id.novel_section_comment).performClick();
		Intent comments = shadowOf(novel).getNextStartedActivity();
		assertEquals(CommonCommentActivity.class.getName(), comments.getComponent().getClassName());
		// The string id "304" from the list intent reaches the comments screen as the int extra
		// article_id.
		assertEquals(304, comments.getIntExtra("article_id", 0));
	}
}
