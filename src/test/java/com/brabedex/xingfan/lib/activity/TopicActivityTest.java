package com.brabedex.xingfan.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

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

import java.util.List;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class TopicActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	@Test
	public void aTopicShowsItsHeaderAndArticlesPagesOnAndEndsUnderTwenty() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class)
				.putExtra("articleId", "30").putExtra("title", "专题1").putExtra("des", "专题1的简介")
				.putExtra("circletype", "2").putExtra("imageUrl", "http://img.example/home/30.jpg");
		TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.tttalv_topic_content);
		MainThread.runUntil(() -> list.getCount() == 1 + 1 + 20 + 1);
		List<String> texts = Views.texts(activity.getWindow().getDecorView());
		assertEquals(List.of("专题1", "腐", "专题1的简介", "资讯1", "星粉小编", "1评论 "), texts.subList(0, 6));

		Views.scrollToEnd(list);
		MainThread.runUntil(() -> list.getCount() == 1 + 1 + 22 + 1);
		Views.scrollToEnd(list);
		texts = Views.texts(list);
		assertEquals(List.of("资讯22", "星粉小编", "0评论 ", "亲，已加载完了"), texts.subList(texts.size() - 4, texts.size()));

		list.setSelection(0);
		Views.pullDown(list);
		MainThread.runUntil(() -> list.getCount() == 1 + 1 + 20 + 1);
		assertTrue(Views.texts(activity.getWindow().getDecorView()).contains("资讯1"));
	}
}
