/*
 * Checks that each row of the settings screen leads to its destination: the feedback and about
 * pages, the share sheet, cache clearing, the update check, the push switches and logout. Before
 * every test, the stub server is started and a fresh MoreSetActivity is shown. Most tests click a
 * row and then inspect what Robolectric's shadows recorded: started intents, the latest popup
 * window or the latest dialog. Tests that wait on background work use MainThread.runUntil with a
 * condition rather than a fixed delay.
 */
package com.brabedex.xingfan.exo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabedex.services.account.AccountManager;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.view.custom.ShareDialog;
import com.brabedex.view.custom.UpdateDialog;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.activity.AboutUsActivity;
import com.brabedex.xingfan.lib.activity.FeedBackIdeaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class MoreSetActivityTest {
	private MoreSetActivity activity;

	@Before
	public void openSettings() {
		// Started before Screen.show, so that anything the screen requests while it is being
		// created is answered by the stub server.
		ReplacementServer.ensureStarted();
		// as the personal centre opens it
		activity = Screen.show(MoreSetActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MoreSetActivity.class));
	}

	/**
	 * Clicks a row and returns the next intent the activity started. getNextStartedActivity
	 * removes that intent from the shadow's queue, so two calls in a row return two different
	 * starts. It returns null when the click started nothing, and the caller's getComponent then
	 * throws.
	 */
	private Intent clickAndFollow(int row) {
		activity.findViewById(row).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void rowsOpenFeedbackAboutAndTheShareSheet() {
		assertEquals(FeedBackIdeaActivity.class.getName(),
				clickAndFollow(R.id.feedback_row).getComponent().getClassName());
		assertEquals(AboutUsActivity.class.getName(), clickAndFollow(R.id.about_row).getComponent().getClassName());
		activity.findViewById(R.id.sharing_row).performClick();
		// The share sheet is a popup window rather than an activity, so it is read from the
		// application shadow's latest popup, not from the started intents.
		PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(sheet instanceof ShareDialog);
		assertTrue(sheet.isShowing());
	}

	@Test
	public void clearingTheCacheTellsWhenItIsDone() {
		activity.findViewById(R.id.cache_row).performClick();
		// The loading popup is captured here, while clearing is still under way, so that its state
		// can be checked again after the done dialog has appeared.
		PopupWindow loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(activity.getString(R.string.info_clearing),
				((TextView) loading.getContentView().findViewById(R.id.tv_popup_loading_info)).getText().toString());
		// Clearing finishes off the click's own path. The test keeps the main thread running until
		// an alert dialog exists and only then reads its message.
		MainThread.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		Dialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.info_clear_cache_done),
				((TextView) done.findViewById(R.id.tv_message_info)).getText().toString());
		// Once the done dialog is up, the loading popup must already have been dismissed.
		assertFalse(loading.isShowing());
	}

	@Test
	public void checkingForAnUpdateOffersTheNewVersionInTheMarket() {
		activity.findViewById(R.id.check_update_row).performClick();
		MainThread.runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		UpdateDialog offer = (UpdateDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.update_tip), offer.tipText.getText().toString());
		offer.updateButton.performClick();
		// peekNextStartedActivity leaves the intent in the queue, so the wait does not consume it.
		// The getNextStartedActivity call on the next line then takes that same intent.
		MainThread.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=com.brabedex.xingfan.exo"), market.getData());
	}

	@Test
	public void pushSwitchesAreKept() {
		activity.findViewById(R.id.push_toggle).performClick();
		// The read defaults to true, so a false result shows that the click actually stored false
		// under "pushstatus".
		assertFalse(activity.pushPrefs.getBoolean("pushstatus", true));

		AccountManager accounts = AccountManager.getInstance();
		boolean before = accounts.isPushEnabled();
		ImageView icon = (ImageView) activity.findViewById(R.id.push_top_image);
		// The drawable's source resource id stands for the icon that is showing, so a changed id
		// after the click shows the icon was swapped.
		int shown = shadowOf(icon.getDrawable()).getCreatedFromResId();
		icon.performClick();
		assertEquals(!before, accounts.isPushEnabled());
		assertNotEquals(shown, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// A second click must restore the starting value. This also leaves the shared
		// AccountManager singleton as the test found it.
		icon.performClick();
		assertEquals(before, accounts.isPushEnabled());
	}

	@Test
	public void logoutLeavesTheScreenLoggedOut() {
		// The test logs in first so that logout has a session to end. Afterwards the account must
		// report logged out and the screen must be finishing.
		Session.logIn();
		activity.findViewById(R.id.settings_logout).performClick();
		assertFalse(AccountManager.getInstance().isLoggedIn());
		assertTrue(activity.isFinishing());
	}
}
