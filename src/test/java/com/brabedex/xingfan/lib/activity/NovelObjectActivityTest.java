/*
 * Opens a novel's screen from Intent extras and checks the header text, the first page of 20
 * sections, and opening a section. It then checks that scrolling to the end loads the next page
 * and then shows the end-of-list footer, and that the back button finishes the screen.
 */
package com.brabedex.xingfan.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Gestures;
import com.brabedex.testing.Screen;
import com.brabedex.xingfan.exo.activity.NovelSectionDetailsActivity;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class NovelObjectActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	@Test
	public void aNovelShowsItsCoverDescriptionAndSectionsAndPagesOnByTheLastId() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelObjectActivity.class)
				.putExtra("articleId", "20").putExtra("title", "小说1").putExtra("des", "小说1的简介")
				.putExtra("imageUrl", "http://img.example/home/20.jpg");
		NovelObjectActivity activity = Screen.show(NovelObjectActivity.class, intent);
		// Sections arrive from the stub server; the adapter stays empty until then.
		MainThread.runUntil(() -> activity.adapter.getCount() > 0);
		// Assumes a dialog was shown while loading; getLatestDialog returns null if none ever was,
		// and this line would then throw.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		String shown = Screen.texts(activity);
		// Shown text runs as title, the "简介" label, the description, then the sections in order;
		// the first page ends at section 20.
		assertTrue(shown, shown.startsWith("小说1\n简介\n小说1的简介\n小说1(1)\n小说1(2)\n"));
		assertTrue(shown, shown.endsWith("小说1(20)\n"));
		View section = Screen.row(activity.listView, "小说1(2)");
		// The position comes from the view, so any header rows ahead of the sections are counted.
		activity.listView.performItemClick(section, activity.listView.getPositionForView(section), 0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(NovelSectionDetailsActivity.class.getName(), opened.getComponent().getClassName());
		// Section 2 of novel "20" is article "2002" in the stub data; its detail screen must show
		// "第2节".
		assertEquals("2002", opened.getStringExtra("article_id"));
		TextView text = (TextView) Screen.show(NovelSectionDetailsActivity.class, opened)
				.findViewById(R.id.activity_novel_section_content);
		MainThread.runUntil(() -> text.getText().toString().equals("第2节"));

		Gestures.scrollToEnd(activity.listView);
		// The second page adds two sections, giving 22; a second scroll then brings the footer
		// into view.
		MainThread.runUntil(() -> activity.adapter.getCount() == 22);
		Gestures.scrollToEnd(activity.listView);
		assertTrue(Screen.texts(activity.listView).endsWith("小说1(21)\n小说1(22)\n亲，已加载完了\n"));
		// isFull is the list's own flag that no further page will be requested.
		assertTrue(activity.listView.isFull());

		activity.findViewById(R.id.activity_top_article_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
