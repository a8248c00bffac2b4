/*
 * Tests the photo post screen: its page counter, the labels drawn over each picture, the emoji
 * panel's insert and delete keys, placing, saving and erasing a label, hiding the labels, the more
 * menu's favourite and save entries, and the bottom bar's comment and share buttons. open clears
 * ImageLoader's memory cache, starts the screen for a post id and waits until photoAdapter exists.
 * page asks that adapter for the fragment of the current ViewPager item, and its labelLayout holds
 * the saved labels. The tests read package-level fields of the activity and fragment directly.
 */
package com.brabedex.xingfan.exo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.util.AppConfig;
import com.brabedex.util.HttpUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.view.custom.ImageDetailFragment;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.activity.CommonCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;
import stubserver.ServerState;

@RunWith(RobolectricTestRunner.class)
public class HomePhotoActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	static HomePhotoActivity open(String id) {
		// Clearing memory means a second open of the same post cannot reuse bitmaps held from the
		// first.
		ImageLoader.getInstance().clearMemoryCache();
		Intent intent = new Intent().setClassName("com.brabedex.xingfan.exo", HomePhotoActivity.class.getName())
				.putExtra("id", id).putExtra("title", "签售会图集");
		HomePhotoActivity activity = Screen.show(HomePhotoActivity.class, intent);
		MainThread.runUntil(() -> activity.photoAdapter != null);
		return activity;
	}

	static ImageDetailFragment page(HomePhotoActivity activity) {
		// This gives the fragment for the pager's current item, which is the first right after
		// open.
		return (ImageDetailFragment) activity.photoAdapter.instantiateItem(activity.viewPager,
				activity.viewPager.getCurrentItem());
	}

	static void tap(GridView grid, int position) {
		// A real row view is built and passed, so a listener that reads the clicked view gets one;
		// both position and id are the index.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	@Test
	public void aPhotoPostsLabelsShowAndANewOneIsPlacedSavedAndErased() throws Exception {
		Session.logIn();
		HomePhotoActivity activity = open("103");
		// Post 103 has three pictures, and the counter starts at the first one.
		assertEquals("1/3", activity.pageCounterText.getText().toString());
		ImageDetailFragment page = page(activity);
		// Labels arrive after the page is made. The count read here, at least 2, is the baseline
		// for everything after.
		MainThread.runUntil(() -> page.labelLayout != null && page.labelLayout.getChildCount() >= 2);
		int labels = page.labelLayout.getChildCount();

		EditText input = (EditText) activity.findViewById(R.id.commentedittext);
		Screen.button(activity, "表情").performClick();
		GridView emoji = (GridView) ((ViewGroup) activity.findViewById(R.id.emojicons)).getChildAt(0);
		// With the cursor after the ']', the last key deletes only that one character, so "a]"
		// becomes "a".
		input.setText("a]");
		input.setSelection(2);
		tap(emoji, emoji.getCount() - 1);
		assertEquals("a", input.getText().toString());
		input.setText("");
		tap(emoji, 0);
		input.append("好看");
		// With the cursor right after the six-character [e000] code, delete removes the whole code
		// at once and leaves only the two typed characters.
		input.setSelection(6);
		tap(emoji, emoji.getCount() - 1);
		assertEquals("好看", input.getText().toString());
		tap(emoji, 0);
		assertEquals("好看[e000]", input.getText().toString());
		// Sending does not post a comment here. It puts one label into the placing layer and shows
		// the label panel.
		activity.findViewById(R.id.sendbutton).performClick();
		ViewGroup placing = (ViewGroup) activity.findViewById(R.id.draw_label_container_id);
		assertEquals(1, placing.getChildCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.label_panel_id).getVisibility());
		// Confirming saves the label: the placing layer empties, the tool panel returns and the
		// fragment gains one label at the end.
		Screen.button(activity, "确定").performClick();
		MainThread.runUntil(() -> page.labelLayout.getChildCount() == labels + 1);
		assertEquals(0, placing.getChildCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tool_panel_id).getVisibility());
		View saved = page.labelLayout.getChildAt(labels);
		// The label's second child holds its text, emoji code included.
		assertEquals("好看[e000]", ((TextView) ((ViewGroup) saved).getChildAt(1)).getText().toString());

		activity.findViewById(R.id.emojitogglebutton).performClick();
		saved.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.tv_scrwal_suer).performClick();
		MainThread.runUntil(() -> page.labelLayout.getChildCount() == labels);
		// Erasing also removes the label from the first image's graffiti list, so the two counts
		// stay equal.
		assertEquals(labels, activity.photoAdapter.images[0].getGraffitis().size());

		// scrawl_switch hides the label layer on one press and shows it again on the next.
		activity.findViewById(R.id.scrawl_switch).performClick();
		assertEquals(View.GONE, page.labelLayout.getVisibility());
		activity.findViewById(R.id.scrawl_switch).performClick();
		assertEquals(View.VISIBLE, page.labelLayout.getVisibility());
	}

	@Test
	public void aPostTheServerDoesNotHaveTakesTheLoadingDialogAway() {
		HomePhotoActivity activity = Screen.show(HomePhotoActivity.class,
				new Intent().putExtra("id", "999").putExtra("title", "签售会图集"));
		// Post 999 is unknown to the server. Once the not-found toast has shown, the loading
		// dialog must already be gone.
		MainThread.runUntil(() -> ShadowToast.showedToast("文章不存在"));
		assertFalse(activity.loadingDialog.isShowing());
	}

	@Test
	public void aLabelOnAWaterfallPhotoShowsWhenThePostIsOpenedAgain() {
		Session.logIn();
		HomePhotoActivity activity = open("13");
		ImageDetailFragment page = page(activity);
		MainThread.runUntil(() -> page.labelLayout != null);
		((EditText) activity.findViewById(R.id.commentedittext)).setText("好看");
		activity.findViewById(R.id.sendbutton).performClick();
		Screen.button(activity, "确定").performClick();
		MainThread.runUntil(() -> page.labelLayout.getChildCount() == 1);

		// A new screen for the same post must bring back the label saved above.
		ImageDetailFragment again = page(open("13"));
		MainThread.runUntil(() -> again.labelLayout != null && again.labelLayout.getChildCount() == 1);
	}

	@Test
	public void theMoreMenuFavouritesAndSavesThePictureAndTheBarOpensCommentsAndShare() throws Exception {
		Session.logIn();
		HomePhotoActivity activity = open("103");
		ImageDetailFragment page = page(activity);
		MainThread.runUntil(() -> page.imageView != null && page.imageView.getDrawable() != null);
		// The starting favourite state is read so the test works whichever way the server begins.
		// Each toggle is checked against it, and the second toggle restores it.
		boolean hadFav = activity.hasFav;
		activity.findViewById(R.id.more_layout).performClick();
		activity.morePopupWindow.getContentView().findViewById(R.id.favlayout).performClick();
		assertEquals(hadFav ? "取消收藏" : AppConfig.collectSuccess, ShadowToast.getTextOfLatestToast());
		// Waiting for HttpUtils.inFlightUrls to empty keeps the next toggle from being refused
		// while the first request still runs.
		MainThread.runUntil(() -> ServerState.favourite("103") != hadFav && HttpUtils.inFlightUrls.isEmpty());
		activity.findViewById(R.id.more_layout).performClick();
		assertEquals(hadFav ? "收藏" : "已收藏", ((TextView) activity.morePopupWindow.getContentView()
				.findViewById(R.id.favtext)).getText().toString());
		activity.morePopupWindow.getContentView().findViewById(R.id.favlayout).performClick();
		assertEquals(hadFav ? AppConfig.collectSuccess : "取消收藏", ShadowToast.getTextOfLatestToast());
		MainThread.runUntil(() -> ServerState.favourite("103") == hadFav && HttpUtils.inFlightUrls.isEmpty());
		activity.findViewById(R.id.more_layout).performClick();
		activity.morePopupWindow.getContentView().findViewById(R.id.download_layout).performClick();
		// Saving is checked only after the wait above has seen the picture's drawable set.
		assertEquals(activity.getString(R.string.saveSuccess), ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.commentcounttext).performClick();
		Intent comments = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommonCommentActivity.class.getName(), comments.getComponent().getClassName());
		// The post id "103" reaches the comment screen as the int extra article_id.
		assertEquals(103, comments.getIntExtra("article_id", 0));
		activity.findViewById(R.id.share_btn).performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SharePopupWindow);
	}
}
