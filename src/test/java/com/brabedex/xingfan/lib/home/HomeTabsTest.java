package com.brabedex.xingfan.lib.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.services.ArticleService2;
import com.brabedex.testing.Gestures;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.util.FileUtil;
import com.brabedex.view.custom.HomeListView;
import com.brabedex.view.custom.HomeNovelListView;
import com.brabedex.view.custom.HomeVideoListView;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.NovelObjectActivity;
import com.brabedex.xingfan.lib.activity.TopicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class HomeTabsTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	@Test
	public void theUsersTopicsShowTheCacheThenTheServersRowsAndOpenTheirScreens() {
		HomeFragment home = HomeFragmentTest.openHome();
		FileUtil.writeString("{\"main\": [{\"id\": \"900\", \"object_type\": \"6\", \"title\": \"缓存的段子\", \"content\": \"缓存的段子\","
				+ " \"actionMsg\": {\"comment_times\": \"0\"}, \"user\": {\"name\": \"星粉小编\"}, \"comuBrief\": {\"type\": \"1\", \"title\": \"星粉\"}}]}",
				new File(ArticleService2.HOME_URL));
		home.rootView.findViewById(R.id.activity_mian_home_btn_two).performClick();
		HomeListView list = home.novelTab.homeList;
		assertEquals("缓存的段子", ((HomeTopBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getTitle());

		MainThread.runUntil(() -> home.novelTab.page == 1);
		String shown = Screen.texts(list);
		assertTrue(shown, shown.contains("横幅1\n横幅2\n横幅3\n横幅4\n"));
		assertTrue(shown, shown.contains("腐\n【专题】专题1\n星粉\n宅\n资讯1\n星粉 | 星粉小编\n1评论\n"));
		Gestures.scrollToEnd(list);
		MainThread.runUntil(() -> home.novelTab.page == 2);
		assertEquals(2 + 40 + 1, list.getCount());

		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		View album = Screen.row(list, "【专题】专题1");
		list.performItemClick(album, list.getPositionForView(album), 0);
		Intent opened = shadowOf(home.getActivity()).getNextStartedActivity();
		assertEquals(TopicActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("30", opened.getStringExtra("articleId"));
		assertEquals("专题1", opened.getStringExtra("title"));
		assertEquals("专题1的简介", opened.getStringExtra("des"));
		assertEquals("2", opened.getStringExtra("circletype"));
		assertEquals("http://img.example/home/30.jpg", opened.getStringExtra("imageUrl"));
	}

	/** Taps a tab of the home and waits for its first page from the server. */
	private static void openTab(HomeFragment home, int tab) {
		home.rootView.findViewById(tab).performClick();
		MainThread.runUntil(() -> home.photoTab != null ? Screen.texts(home.photoView).contains("图集1")
				: home.videoTab != null ? home.videoTab.page == 1 : home.novelTabOld.page == 1);
	}

	@Test
	public void thePhotoWaterfallShowsPostsAndMoreOnPullUp() {
		HomeFragment home = HomeFragmentTest.openHome();
		openTab(home, R.id.activity_mian_home_btn_three);
		ListView list = (ListView) home.photoView.findViewById(R.id.home_layout_photo_list);
		String shown = Screen.texts(list);
		assertTrue(shown, shown.contains("图集1\n1\n130\n3\n图集2\n1\n140\n4\n"));

		Gestures.scrollToEnd(list);
		MainThread.runUntil(() -> list.getAdapter().getCount() == 1 + 11 + 1);
		Gestures.scrollToEnd(list);
		assertTrue(Screen.texts(list).contains("图集21\n"));
	}

	@Test
	public void theVideoTabShowsBannerAndRowsPagesOnAndRefreshes() {
		HomeFragment home = HomeFragmentTest.openHome();
		openTab(home, R.id.activity_mian_home_btn_four);
		HomeVideoListView list = home.videoTab.videoList;
		String shown = Screen.texts(list);
		assertTrue(shown, shown.contains("横幅1\n横幅2\n横幅3\n横幅4\n"));
		assertTrue(shown, shown.contains("视频1\n2\n视频2\n3\n"));

		Gestures.scrollToEnd(list);
		MainThread.runUntil(() -> home.videoTab.page == 2);
		Gestures.scrollToEnd(list);
		assertTrue(Screen.texts(list).contains("视频21\n"));

		list.setSelection(0);
		Gestures.pullDown(list);
		MainThread.runUntil(() -> home.videoTab.page == 1);
		assertEquals(2 + 20 + 1, list.getCount());
	}

	@Test
	public void theNovelTabShowsBannerAndNovelsPagesOnAndOpensANovel() {
		HomeFragment home = HomeFragmentTest.openHome();
		openTab(home, R.id.activity_mian_home_btn_frive);
		HomeNovelListView list = home.novelTabOld.listView;
		String shown = Screen.texts(list);
		assertTrue(shown, shown.contains("横幅1\n横幅2\n横幅3\n横幅4\n"));
		assertTrue(shown, shown.contains("小说1\n3节\n0\n小说2\n4节\n1\n"));

		Gestures.scrollToEnd(list);
		MainThread.runUntil(() -> home.novelTabOld.page == 2);
		Gestures.scrollToEnd(list);
		assertTrue(Screen.texts(list).contains("小说21\n"));

		list.setSelection(0);
		Gestures.pullDown(list);
		MainThread.runUntil(() -> home.novelTabOld.page == 1);
		assertFalse(list.isFull());
		View novel = Screen.row(list, "小说1\n3节");
		list.performItemClick(novel, list.getPositionForView(novel), 0);
		Intent opened = shadowOf(home.getActivity()).getNextStartedActivity();
		assertEquals(NovelObjectActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("20", opened.getStringExtra("articleId"));
		assertEquals("小说1", opened.getStringExtra("title"));
		assertEquals("小说1", opened.getStringExtra("des"));
		assertEquals("http://img.example/home/20.jpg", opened.getStringExtra("imageUrl"));
	}
}
