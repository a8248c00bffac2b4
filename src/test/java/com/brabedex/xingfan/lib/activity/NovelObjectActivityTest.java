package com.brabedex.xingfan.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Views;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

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
		NovelObjectActivity activity = Robolectric.buildActivity(NovelObjectActivity.class, intent).setup().get();
		MainThread.runUntil(() -> activity.adapter.getCount() > 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		List<String> texts = Views.texts(activity.getWindow().getDecorView());
		assertEquals(List.of("小说1", "简介", "小说1的简介", "小说1(1)", "小说1(2)"), texts.subList(0, 5));
		assertEquals("小说1(20)", texts.get(texts.size() - 1));

		Views.scrollToEnd(activity.listView);
		MainThread.runUntil(() -> activity.adapter.getCount() == 22);
		Views.scrollToEnd(activity.listView);
		assertTrue(Views.texts(activity.listView).contains("小说1(22)"));
		assertTrue(activity.listView.isFull());

		activity.findViewById(R.id.activity_top_article_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
