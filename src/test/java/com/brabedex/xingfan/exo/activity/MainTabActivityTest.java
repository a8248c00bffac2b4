/*
 * Exercises the launcher screen: the sliding cover over the home tabs and the back key, the splash
 * picture fetched for the next launch, tab switching, the drawer and its square grid, the retry
 * text after a failed square load, the daily sign-in dialog, login redirects and the unread badge.
 * Every test starts logged out with no request in flight and waits again afterwards, since
 * HttpUtils refuses a URL while a request to it runs. launch resolves the launcher intent through
 * the package manager first, so the manifest entry itself is checked. pass advances the window's
 * frames by a number of milliseconds to reach timed steps.
 */
package com.brabedex.xingfan.exo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldevo.DeskClockMainActivity;
import com.brabedex.testing.Gestures;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.util.FileUtil;
import com.brabedex.util.HttpUtils;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.SignInDialog;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.exo.activity.personalCenter.PersonalMainActivity;
import com.brabedex.xingfan.exo.activity.square.AnswerStarActivity;
import com.brabedex.xingfan.lib.activity.BrowseActivity;
import com.brabedex.xingfan.lib.activity.CreateGroupActivity;
import com.brabedex.xingfan.lib.activity.GroupMainFragment;
import com.brabedex.xingfan.lib.activity.PrivateAndNotificActivity;
import com.brabedex.xingfan.lib.activity.square.RingtonesActivity;
import com.brabedex.xingfan.lib.activity.square.SNSActivity;
import com.brabedex.xingfan.lib.activity.square.StarTravelActivity;
import com.brabedex.xingfan.lib.activity.square.WallpaperActivity;
import com.brabedex.xingfan.lib.home.HomeFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {
	/**
	 * The login screen's class name, compared as a string with started intents.
	 */
	private static final String LOGIN = "com.brabedex.xingfan.exo.activity.personalCenter.PersonalCenterLoginActivity";

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		// Logging out first means any test that wants a user must call Session.logIn itself.
		Session.logOut();
		requestsDone();
	}

	/** HttpUtils refuses a URL while a request to it runs, and a screen's requests outlive its test. */
	@After
	public void requestsDone() {
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty);
	}

	/** The manifest's launcher activity, started from the launcher's intent */
	private static MainTabActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
		// The test fails if the manifest's launcher entry resolves to anything other than
		// MainTabActivity.
		assertEquals(MainTabActivity.class.getName(), launcher.activityInfo.name);
		return Screen.show(MainTabActivity.class, intent);
	}

	private static void pass(Activity activity, long millis) {
		Gestures.frames(activity.getWindow().getDecorView(), millis);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String nextScreen(Activity activity) {
		// This consumes the next started intent, and it throws if nothing was started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theCoverSlidesAwayFromTheHomeTabsAndBackBringsItBack() {
		MainTabActivity activity = launch();
		View cover = activity.findViewById(R.id.slide_layout);
		// After 1.6 s the home fragment is in place, but the cover is still visible at 4.1 s in
		// total and is gone by 5.1 s.
		pass(activity, 1600);
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof HomeFragment);
		assertEquals("首页", text(activity, R.id.title));
		pass(activity, 2500);
		assertEquals(View.VISIBLE, cover.getVisibility());
		pass(activity, 1000);
		assertEquals(View.GONE, cover.getVisibility());

		// Back with the cover gone brings the cover back instead of leaving, and tapping the
		// overlay slides it away again.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pass(activity, 800);
		assertEquals(View.VISIBLE, cover.getVisibility());
		activity.findViewById(R.id.overlay_layout).performClick();
		pass(activity, 800);
		assertEquals(View.GONE, cover.getVisibility());
		assertFalse(activity.isFinishing());

		// The first back shows the cover, and a second back, pressed and released, finishes the
		// activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pass(activity, 800);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theSplashPictureIsFetchedAndShowsAtTheNextLaunch() {
		// Deleting the splash folder makes the first launch download the picture and store its url
		// and description.
		FileUtil.deleteRecursive(new File(StoragePaths.splashDir));
		SharedPreferences splash = RuntimeEnvironment.getApplication().getSharedPreferences("settings_splash", 0);
		launch();
		MainThread.runUntil(() -> splash.getString("url", null) != null);
		assertEquals("追星从这里开始", splash.getString("description", null));
		assertTrue(StoragePaths.getSplashFile(splash.getString("url", null)).isFile());

		MainTabActivity next = launch();
		ImageView picture = (ImageView) next.findViewById(R.id.transition_image);
		// On the second launch the stored picture is set only after 1.6 s of frames, not at
		// creation.
		assertNull(picture.getBackground());
		pass(next, 1600);
		assertTrue(picture.getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void theTabsSwitchTheFragmentTheTitleAndTheIcons() {
		MainTabActivity activity = launch();
		pass(activity, 1600);
		ImageView tabIcon = (ImageView) activity.findViewById(R.id.top_bar_dropdown);

		Screen.button(activity, "星团").performClick();
		// Idling the main looper runs the fragment transaction before the fragment is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof GroupMainFragment);
		assertEquals("星团", text(activity, R.id.title));
		// getCreatedFromResId gives the resource the tab icon was set from: ic_groupdown on the
		// group tab, ic_sort on home.
		assertEquals(R.drawable.ic_groupdown, shadowOf(tabIcon.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, activity.findViewById(R.id.home_selected_image).getVisibility());

		Screen.button(activity, "首页").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof HomeFragment);
		assertEquals("首页", text(activity, R.id.title));
		assertEquals(R.drawable.ic_sort, shadowOf(tabIcon.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.home_selected_image).getVisibility());
	}

	@Test
	public void theDrawersEntriesAndItsSquareOpenTheirScreens() {
		MainTabActivity activity = launch();
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		View drawerContent = activity.findViewById(R.id.drawer_content);
		// The top-left image opens the drawer, and 500 ms of frames completes its slide.
		activity.findViewById(R.id.top_bar_image).performClick();
		pass(activity, 500);
		assertTrue(drawer.isDrawerOpen(drawerContent));

		GridView square = (GridView) activity.findViewById(R.id.square_gridview);
		// The grid fills from a request, so it is polled until six children exist.
		MainThread.runUntil(() -> square.getChildCount() == 6);
		assertEquals("星旅行", Screen.texts(square.getChildAt(0)).trim());
		Class<?>[] screens = { StarTravelActivity.class, SNSActivity.class, DeskClockMainActivity.class,
				WallpaperActivity.class, RingtonesActivity.class, BrowseActivity.class };
		for (int i = 0; i < screens.length; i++) {
			square.performItemClick(square.getChildAt(i), i, i);
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// Only the last tile, which opens BrowseActivity, also carries a URL and a title.
			if (i == 5) {
				assertEquals("http://api.example/index.php/page/about", next.getStringExtra("URL"));
				assertEquals("星网页", next.getStringExtra("title"));
			}
		}

		// Each pair is a drawer button's text and the screen it must start. While logged out,
		// posting and the personal centre both lead to login.
		String[][] entries = { { "星社交", SNSActivity.class.getName() },
				{ "答题", AnswerStarActivity.class.getName() }, { "铃声", RingtonesActivity.class.getName() },
				{ "闹钟", DeskClockMainActivity.class.getName() }, { "壁纸", WallpaperActivity.class.getName() },
				{ "星旅行", StarTravelActivity.class.getName() }, { "发帖", LOGIN }, { "个人中心", LOGIN } };
		for (String[] entry : entries) {
			Screen.button(activity, entry[0]).performClick();
			assertEquals(entry[1], nextScreen(activity));
		}
		// Once logged in, the personal centre opens PersonalMainActivity instead of login.
		Session.logIn();
		Screen.button(activity, "个人中心").performClick();
		assertEquals(PersonalMainActivity.class.getName(), nextScreen(activity));

		// With the drawer open, back closes the drawer first and does not finish the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pass(activity, 500);
		assertFalse(drawer.isDrawerOpen(drawerContent));
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.top_bar_image).performClick();
		pass(activity, 500);
		// Settings starts MoreSetActivity and also closes the drawer.
		Screen.button(activity, "设置").performClick();
		assertEquals(MoreSetActivity.class.getName(), nextScreen(activity));
		pass(activity, 500);
		assertFalse(drawer.isDrawerOpen(drawerContent));
	}

	@Test
	public void aSquareThatFailsToLoadShowsTheTextThatRetries() {
		MainTabActivity activity = launch();
		GridView square = (GridView) activity.findViewById(R.id.square_gridview);
		// Waiting for the adapter lets the normal load finish before the failed response is fed
		// in.
		MainThread.runUntil(() -> square.getAdapter().getCount() == 6);
		// nothing cached at this start, and the network fails: HttpClient2's answer
		activity.onResponse(2002, new HttpResponse2(-500, null, null, null, 0, null));
		View retry = activity.findViewById(R.id.error_info);
		assertEquals(View.VISIBLE, retry.getVisibility());
		// Tapping retry hides it at once. Because this reload succeeds, it is still hidden when
		// the loading icon goes.
		retry.performClick();
		assertEquals(View.GONE, retry.getVisibility());
		MainThread.runUntil(() -> activity.findViewById(R.id.square_loading_icon).getVisibility() == View.GONE);
		assertEquals(View.GONE, retry.getVisibility());
	}

	@Test
	public void theFirstSignInOfTheDayShowsTheDialogAndTheRanking() {
		Session.logIn("moon@fans.example", "secret2");
		MainTabActivity activity = launch();
		// The sign-in dialog appears only after 4.1 s of frames and further looper turns, so it is
		// polled.
		pass(activity, 4100);
		MainThread.runUntil(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		String rank = text(activity, R.id.ranking_text);
		// The dialog's rank must match the rank shown on the main screen.
		assertEquals(rank, ((TextView) dialog.findViewById(R.id.sign_in_rank)).getText().toString());
		assertEquals("+5", ((TextView) dialog.findViewById(R.id.sign_in_add_score)).getText().toString());
		String surpass = ((TextView) dialog.findViewById(R.id.sign_in_surpass_number)).getText().toString();
		// The whole dialog text in view order pins every label and value. The surpass figure is
		// taken from the dialog itself, since it is not known ahead.
		assertEquals("关闭\n排名\n" + rank + "\n超过\n" + surpass + "\n积分\n+5\n邀请好友\n",
				Screen.texts(dialog.getWindow().getDecorView()));
		// After signing in, the main screen shows the signed state and the ranking instead of the
		// default sign-in view.
		assertEquals("已签到", text(activity, R.id.sing_text));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ranking_layout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.sign_in_default).getVisibility());

		Gestures.tap(dialog.findViewById(R.id.sign_in_close));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void loggedOutTheSignAndTheTopRightButtonAskToLogIn() {
		MainTabActivity activity = launch();
		// While logged out, the sign text opens login, and so does the top-right button, with
		// is_poup set.
		activity.findViewById(R.id.sing_text).performClick();
		assertEquals(LOGIN, nextScreen(activity));
		activity.findViewById(R.id.top_bar_right).performClick();
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(LOGIN, login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("is_poup", false));
	}

	@Test
	public void theBadgeCountsLettersAndNoticesAndTheButtonOpensThemOrANewGroup() throws Exception {
		Session.logIn();
		MainTabActivity activity = launch();
		TextView badge = (TextView) activity.findViewById(R.id.unread_count);
		MainThread.runUntil(() -> badge.getText().length() > 0);
		// The expected count is fetched directly from the server, so the badge must equal letters
		// plus notices as the server reports them now.
		JSONObject unread = HttpUtils.fetchJson("http://api.weapp.example/index.php/notice/unread")
				.getJSONObject("data");
		assertEquals("" + (unread.getInt("letter") + unread.getInt("notify")), badge.getText().toString());

		// The top-right button opens letters and notices on the home tab, but creating a group
		// once the group tab is chosen.
		activity.findViewById(R.id.top_bar_right).performClick();
		assertEquals(PrivateAndNotificActivity.class.getName(), nextScreen(activity));
		pass(activity, 1600);
		Screen.button(activity, "星团").performClick();
		activity.findViewById(R.id.top_bar_right).performClick();
		assertEquals(CreateGroupActivity.class.getName(), nextScreen(activity));
	}

	@Test
	public void theBadgeStopsAt99() throws Exception {
		MainTabActivity activity = launch();
		TextView badge = (TextView) activity.findViewById(R.id.unread_count);
		// 60 letters plus 45 notices make 105, which is above 99, so the badge shows 99+.
		activity.onResponse(1117, new HttpResponse2(0, null,
				new JSONObject().put("letter", 60).put("notify", 45), null, 0, null));
		assertEquals("99+", badge.getText().toString());
		// Zero unread empties the badge instead of showing 0.
		activity.onResponse(1117, new HttpResponse2(0, null,
				new JSONObject().put("letter", 0).put("notify", 0), null, 0, null));
		assertEquals("", badge.getText().toString());
	}
}
