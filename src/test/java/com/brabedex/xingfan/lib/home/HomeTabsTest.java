/*
 * Checks the home's content tabs: the users' topic list, the photo waterfall, the video tab and
 * the novel tab. Each test opens the home, switches tabs by tapping a button and waits on the
 * tab's page counter or text, which the stub server fills. tap and tapCached click rows and return
 * the intent that was started. openTab picks its wait condition from whichever tab field is set.
 * After each tap, the intents come from the activity shadow's queue of started activities.
 */
package com.brabedex.xingfan.lib.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.services.ArticleService2;
import com.brabedex.testing.Gestures;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.util.FileUtil;
import com.brabedex.view.custom.HomeListView;
import com.brabedex.view.custom.HomeNovelListView;
import com.brabedex.view.custom.HomeVideoListView;
import com.brabedex.xingfan.exo.activity.GroupSingleActivity;
import com.brabedex.xingfan.exo.activity.HomePhotoActivity;
import com.brabedex.xingfan.exo.activity.ImagePagerActivity;
import com.brabedex.xingfan.exo.activity.ReaderActivity;
import com.brabedex.xingfan.exo.activity.SegmentsActivity;
import com.brabedex.xingfan.exo.activity.SingleVideoActivity;
import com.brabedex.xingfan.exo.activity.VideoViewObjectActivity;
import com.brabedex.xingfan.exo.activity.ugc.UGCTopicActivity;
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
		// common finishes each cached object with the same empty description, counters, author and
		// community, then closes the brace. Each row only adds its own id and type fields before
		// it.
		String common = ", \"des\": \"\", \"images\": [], \"read_times\": \"0\", \"actionMsg\": {\"comment_times\": \"0\"}, \"user\": {\"name\": \"星粉小编\"}, \"comuBrief\": {\"type\": \"1\", \"title\": \"星粉\"}}";
		// The cache is written under the path ArticleService2.HOME_URL. It must exist before the
		// tab is tapped, so the tab reads it first. The five rows cover object types 6, 7, 2 and
		// 5, and type 5 appears with two topic_type values.
		FileUtil.writeString("{\"main\": [{\"id\": \"900\", \"object_type\": \"6\", \"title\": \"缓存的段子\", \"content\": \"缓存的段子\"" + common
				+ ", {\"id\": \"901\", \"object_type\": \"7\", \"community_type\": \"1\", \"name\": \"缓存的小组\"" + common
				+ ", {\"id\": \"902\", \"object_type\": \"2\", \"imgNum\": \"3\", \"title\": \"缓存的图集\"" + common
				+ ", {\"id\": \"903\", \"object_type\": \"5\", \"topic_type\": \"3\", \"title\": \"缓存的视频专题\"" + common
				+ ", {\"id\": \"904\", \"object_type\": \"5\", \"topic_type\": \"16\", \"title\": \"缓存的话题\"" + common + "]}",
				new File(ArticleService2.HOME_URL));
		home.rootView.findViewById(R.id.activity_mian_home_btn_two).performClick();
		HomeListView list = home.novelTab.homeList;
		// Adapter positions include the list's header views, so the first cached row sits at
		// getHeaderViewsCount().
		assertEquals("缓存的段子", ((HomeTopBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getTitle());
		// the cached rows open their screens before the server answers
		assertEquals("900", ((HomeTopBean) tapCached(list, 0, SegmentsActivity.class).getSerializableExtra("data")).getId());
		assertEquals("901", ((GroupInfoBean) tapCached(list, 1, GroupSingleActivity.class).getSerializableExtra("group")).getCommunity_id());
		assertEquals("902", tapCached(list, 2, ImagePagerActivity.class).getStringExtra("article_id"));
		assertEquals("903", tapCached(list, 3, VideoViewObjectActivity.class).getStringExtra("videoId"));
		assertEquals("904", tapCached(list, 4, UGCTopicActivity.class).getStringExtra("topic_id"));

		// The server's first page replaces the cached rows, so the text checks come after page
		// reaches 1.
		MainThread.runUntil(() -> home.novelTab.page == 1);
		String shown = Screen.texts(list);
		assertTrue(shown, shown.contains("横幅1\n横幅2\n横幅3\n横幅4\n"));
		assertTrue(shown, shown.contains("腐\n【专题】专题1\n星粉\n宅\n资讯1\n星粉 | 星粉小编\n1评论\n"));
		Gestures.scrollToEnd(list);
		MainThread.runUntil(() -> home.novelTab.page == 2);
		// Pulling up to the end loads page 2, giving 2 + 40 + 1 entries. In the video test a
		// refresh brings this back to 2 + 20 + 1, so each page adds 20 rows.
		assertEquals(2 + 40 + 1, list.getCount());

		list.setSelection(0);
		// After setSelection, the list only lays out its rows once the posted layout work has run.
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

		opened = tap(list, "资讯1");
		assertEquals(ReaderActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1", opened.getStringExtra("article_id"));
		assertEquals("http://img.example/home/1.jpg", opened.getStringExtra("thumb_image"));
		// 图集1 has id 13. Moving the selection 13 rows past the headers brings it into view,
		// because Screen.row only finds rows that are laid out.
		list.setSelection(list.getHeaderViewsCount() + 13);
		shadowOf(Looper.getMainLooper()).idle();
		opened = tap(list, "图集1");
		assertEquals(GroupSingleActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("13", ((HomeTopBean) opened.getSerializableExtra("data")).getId());
		// the post's group
		assertEquals("追星宅", ((TextView) Screen.show(GroupSingleActivity.class, opened)
				.findViewById(R.id.group_single_activity_group_names)).getText().toString());
		// The same reasoning applies to 视频1, whose id is 17.
		list.setSelection(list.getHeaderViewsCount() + 17);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("17", tap(list, "视频1").getStringExtra("videoId"));
		// A second tap right after the first starts no screen, so getNextStartedActivity returns
		// null.
		assertNull(tap(list, "视频1"));
		// the user comes back from the video: its row opens it again
		home.onResume();
		// After onResume the same row opens SingleVideoActivity again.
		assertEquals(SingleVideoActivity.class.getName(), tap(list, "视频1").getComponent().getClassName());
	}

	/** The intent a tap on the cached row sends, to the screen. */
	private static Intent tapCached(ListView list, int row, Class<?> screen) {
		// A null view is passed because the cached rows only need to be found by adapter position,
		// and that position is offset by the header views.
		list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
		Intent opened = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals(screen.getName(), opened.getComponent().getClassName());
		return opened;
	}

	/** The intent a tap on the shown row with the text sends. */
	private static Intent tap(ListView list, String text) {
		View row = Screen.row(list, text);
		list.performItemClick(row, list.getPositionForView(row), 0);
		return shadowOf((Activity) list.getContext()).getNextStartedActivity();
	}

	/** Taps a tab of the home and waits for its first page from the server. */
	private static void openTab(HomeFragment home, int tab) {
		home.rootView.findViewById(tab).performClick();
		// The fields are checked in a fixed order: photoTab first, then videoTab, and novelTabOld
		// only when neither is set. Whichever tab a test opened therefore decides the condition.
		MainThread.runUntil(() -> home.photoTab != null ? Screen.texts(home.photoView).contains("图集1")
				: home.videoTab != null ? home.videoTab.page == 1 : home.novelTabOld.page == 1);
	}

	@Test
	public void thePhotoWaterfallShowsPostsAndMoreOnPullUp() {
		HomeFragment home = HomeFragmentTest.openHome();
		openTab(home, R.id.activity_mian_home_btn_three);
		ListView list = (ListView) home.photoView.findViewById(R.id.home_layout_photo_list);
		String shown = Screen.texts(list);
		// Each waterfall post shows its title followed by three counts, in the order the text
		// collects them.
		assertTrue(shown, shown.contains("图集1\n1\n130\n3\n图集2\n1\n140\n4\n"));
		((ViewGroup) Screen.row(list, "图集1")).getChildAt(0).performClick();
		Intent opened = shadowOf(home.getActivity()).getNextStartedActivity();
		assertEquals(HomePhotoActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("13", opened.getStringExtra("id"));
		assertEquals("图集1", opened.getStringExtra("title"));

		Gestures.scrollToEnd(list);
		// The second page has arrived once the adapter reaches 1 + 11 + 1 entries. Scrolling to
		// the end again then lays out the later posts.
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
		// A pull-down reloads from page 1, so only the first page's 20 rows remain between the
		// extra entries.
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
		// "小说1" is a prefix of 小说10 to 小说19. Matching it together with "3节" picks out the first
		// novel's row.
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
