/*
 * Drives the settings screen's share sheet under Robolectric and checks which screen or intent
 * each of its eight tiles starts, then how the WeChat entry screen reacts to a returned error
 * code. shareTheApp is the step that every tile goes through. It counts the rows already in the
 * server's app_shares table, opens the sheet from the sharing row and taps one tile. It then runs
 * the main looper until exactly one more row has arrived, so each tile must report its share
 * before the intent it started is read. Every test needs the local server running, which the
 * @Before method ensures.
 */
package com.brabedex.view.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.util.AppConfig;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.exo.activity.MoreSetActivity;
import com.brabedex.xingfan.exo.activity.SinaWeiboActivity;
import com.brabedex.xingfan.exo.activity.TecentWeiBoActivity;
import com.brabedex.xingfan.lib.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;
import stubserver.ServerState;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

	@Before
	public void startServer() {
		// Every tile click reports to the server, so the server must be up before any test touches
		// the sheet.
		ReplacementServer.ensureStarted();
	}

	/**
	 * Opens the settings screen's share sheet (the app, flag 22), taps one tile and waits for the
	 * share's report to the server; gives the activity that the tile started, if any.
	 */
	public static Intent shareTheApp(Activity settings, int tile) {
		// Counting first makes the wait relative. With 3 rows before the tap the loop stops at 4,
		// whatever earlier calls left in the table.
		int reported = ServerState.rows("app_shares").length();
		settings.findViewById(R.id.sharing_row).performClick();
		// The sheet is taken as the application's most recent popup window, so the cast holds only
		// if the click above opened a ShareDialog and nothing opened after it.
		ShareDialog sheet = (ShareDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((GridView) sheet.getContentView().findViewById(R.id.dialog_share_layout_gv)).performItemClick(null, tile, 0);
		// Tapping any tile must dismiss the sheet, even when the share itself then fails.
		assertTrue(!sheet.isShowing());
		MainThread.runUntil(() -> ServerState.rows("app_shares").length() == reported + 1);
		// This is null when the tile started no activity. Each call consumes one started intent,
		// so successive calls see only their own tile's intent.
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void eachTileSharesTheAppToItsChannel() {
		MoreSetActivity settings = Screen.show(MoreSetActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MoreSetActivity.class));
		// Tile 0 goes to SinaWeiboActivity with the app's flag and a ready-made text that embeds
		// AppConfig.shareUrlWb.
		Intent sina = shareTheApp(settings, 0);
		assertEquals(SinaWeiboActivity.class.getName(), sina.getComponent().getClassName());
		assertEquals(22, sina.getIntExtra("flag", 0));
		assertEquals("下载星饭（" + AppConfig.shareUrlWb + "），一起来支持吧",
				((ShareBeansInfo) sina.getSerializableExtra("shareInfo")).getShartText());
		// no WeChat here: the chat share is not taken, Moments asks for a newer WeChat
		assertNull(shareTheApp(settings, 1));
		assertNull(shareTheApp(settings, 2));
		assertEquals(settings.getString(R.string.info_share_pengyouquan_version_too_low), ShadowToast.getTextOfLatestToast());
		// Tile 3 hands the share to an SMS app: an empty smsto: recipient and a body holding the
		// SMS share link.
		Intent sms = shareTheApp(settings, 3);
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains(AppConfig.shareUrlDx));
		// Tile 4 uses ACTION_SENDTO with an empty mailto: address and the mail share link in
		// EXTRA_TEXT.
		Intent mail = shareTheApp(settings, 4);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(AppConfig.shareUrlYj));
		// Tile 5 opens TecentWeiBoActivity directly, as tile 0 does for Sina.
		Intent tencent = shareTheApp(settings, 5);
		assertEquals(TecentWeiBoActivity.class.getName(), tencent.getComponent().getClassName());
		// no QQ here: both QQ shares end in the SDK's error, which the app only logs
		assertNull(shareTheApp(settings, 6));
		assertNull(shareTheApp(settings, 7));
	}

	@Test
	public void weChatsAnswerIsToldAndItsScreenCloses() {
		// The error code is handed in as an intent extra. An error code of -2 must produce the
		// toast below, and the screen must close itself with no further input.
		Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
				.putExtra(WXAPIFactory.EXTRA_ERR_CODE, -2);
		WXEntryActivity entry = Screen.show(WXEntryActivity.class, answer);
		assertEquals("已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
	}
}
