/*
 * Opens a topic screen from Intent extras and checks its header, its first 20 articles and opening
 * one in the reader. It then checks that scrolling loads a last page of 2, that a pull-down
 * refresh resets to the first page, and that a refresh which fails offline keeps the rows and the
 * paging position. The row counts throughout are two rows before the articles plus one after them.
 */
package com.brabedex.xingfan.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Gestures;
import com.brabedex.testing.Screen;
import com.brabedex.xingfan.exo.activity.ReaderActivity;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class TopicActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	/**
	 * Scrolls back to the top, then waits in 16 ms frames, at most 100 of them (1.6 s), for the
	 * top rows to become visible before the pull gesture.
	 */
	private static void pullDownFromTheTop(ListView list) {
		list.setSelection(0);
		// the finger comes once the list shows its top (row 0 is the folded refresh head)
		for (int frame = 0; frame < 100 && list.getFirstVisiblePosition() > 1; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		Gestures.pullDown(list);
	}

	@Test
	public void aTopicShowsItsHeaderAndArticlesPagesOnAndEndsUnderTwenty() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class)
				.putExtra("articleId", "30").putExtra("title", "专题1").putExtra("des", "专题1的简介")
				.putExtra("circletype", "2").putExtra("imageUrl", "http://img.example/home/30.jpg");
		TopicActivity activity = Screen.show(TopicActivity.class, intent);
		ListView list = (ListView) activity.findViewById(R.id.tttalv_topic_content);
		TextView circle = (TextView) activity.findViewById(R.id.activity_top_article_circle);
		// the label is posted to its view, which runs it at the next traversal
		MainThread.runUntil(() -> list.getCount() == 1 + 1 + 20 + 1 && circle.length() > 0);
		String shown = Screen.texts(activity);
		// The line after the title is the circle label for circletype "2"; then come the
		// description and the first article's title, author and comment count.
		assertTrue(shown, shown.startsWith("专题1\n腐\n专题1的简介\n资讯1\n星粉小编\n1评论 \n"));
		View row = Screen.row(list, "资讯1");
		list.performItemClick(row, list.getPositionForView(row), 0);
		Intent reader = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("1", reader.getStringExtra("article_id"));
		// The reader gets the tapped article's id and its thumbnail URL from the row.
		assertEquals("http://img.example/home/1.jpg", reader.getStringExtra("thumb_image"));

		Gestures.scrollToEnd(list);
		// The second page brings the articles to 22; a second scroll then shows the footer.
		MainThread.runUntil(() -> list.getCount() == 1 + 1 + 22 + 1);
		Gestures.scrollToEnd(list);
		assertTrue(Screen.texts(list).endsWith("资讯22\n星粉小编\n0评论 \n亲，已加载完了\n"));

		pullDownFromTheTop(list);
		// A successful refresh goes back to a single page of 20 articles.
		MainThread.runUntil(() -> list.getCount() == 1 + 1 + 20 + 1);
		assertTrue(Screen.texts(activity).contains("资讯1\n"));

		// a refresh that fails offline keeps the 20 rows; the next page is still the second one
		ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
		// The current network is kept so it can be restored after the offline refresh.
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		pullDownFromTheTop(list);
		// The refresh has ended once its "正在刷新..." row is gone from the list.
		MainThread.runUntil(() -> !Screen.texts(list).contains("正在刷新..."));
		shadowOf(network).setActiveNetworkInfo(online);
		Gestures.scrollToEnd(list);
		MainThread.runUntil(() -> list.getCount() > 1 + 1 + 20 + 1);
		// Exactly 22 articles means the next page after the failed refresh was page two, added
		// once.
		assertEquals("no article shows twice", 1 + 1 + 22 + 1, list.getCount());
	}
}
