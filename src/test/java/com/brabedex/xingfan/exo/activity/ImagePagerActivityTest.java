/*
 * Checks the article picture pager reached from a feed row: the page counter, the comment entry
 * and sending a comment, the more menu's save and report, and the share button. openedFromList
 * feeds a JSON row into a HomeTopBean and lets CommonUtils.openHomeTopBean start its screen from a
 * bare activity. It returns that intent, so the pager is opened exactly as the list would open it.
 */
package com.brabedex.xingfan.exo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.activity.CommonCommentActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	/** The intent the app sends for a feed row of the article, as the list would tap it. */
	static Intent openedFromList(String row) throws Exception {
		// a new process: the images are on disk (this test's storage) before they are in memory
		ImageLoader.getInstance().clearMemoryCache();
		HomeTopBean bean = new HomeTopBean();
		bean.setJson(new JSONObject(row));
		// A plain Activity is enough, since only the intent it starts is read through its shadow.
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		CommonUtils.openHomeTopBean(list, bean);
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void theArticlesPicturesPageWithTheirCounterAndTheCommentEntryAndBarWork() throws Exception {
		Session.logIn();
		// A row with object_type 2 and three images must route to ImagePagerActivity.
		Intent intent = openedFromList("{\"id\":\"103\",\"object_type\":\"2\",\"imgNum\":\"3\",\"title\":\"签售会图集\"}");
		assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());
		ImagePagerActivity pager = Screen.show(ImagePagerActivity.class, intent);
		ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
		MainThread.runUntil(() -> pages.getAdapter() != null);
		TextView counter = (TextView) pager.findViewById(R.id.indicator);
		assertEquals("1/3", counter.getText().toString());
		pages.setCurrentItem(2);
		// The counter shows index plus one over the count, so index 2 of 3 reads 3/3.
		assertEquals("3/3", counter.getText().toString());

		pager.findViewById(R.id.contents_acticity_comments_group).performClick();
		Intent comments = shadowOf(pager).getNextStartedActivity();
		assertEquals(CommonCommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals(103, comments.getIntExtra("article_id", 0));

		((EditText) pager.findViewById(R.id.contents_acticity_comment_text)).setText("好多人");
		pager.findViewById(R.id.contents_acticity_send_btn).performClick();
		// The comment's toast arrives on a later looper turn, after the server answers.
		MainThread.runUntil(() -> AppConfig.commentSuccess.equals(ShadowToast.getTextOfLatestToast()));

		// Saving needs the current picture cached, so the test first waits until the file for the
		// third picture exists.
		MainThread.runUntil(() -> ImageLoader.getCacheFile("http://img.example/article/103c.jpg").isFile());
		pager.findViewById(R.id.latyou_imagepager_more).performClick();
		// The menu view is fetched once and reused, because the same popup is reopened for the
		// report entry.
		View menu = pager.morePopupWindow.getContentView();
		menu.findViewById(R.id.article_content_more_download_btn).performClick();
		assertEquals(pager.getString(R.string.saveSuccess), ShadowToast.getTextOfLatestToast());
		pager.findViewById(R.id.latyou_imagepager_more).performClick();
		menu.findViewById(R.id.article_content_more_report_btn).performClick();
		MainThread.runUntil(() -> AppConfig.reportSuccess.equals(ShadowToast.getTextOfLatestToast()));

		pager.findViewById(R.id.img_imagepager_share).performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}
}
