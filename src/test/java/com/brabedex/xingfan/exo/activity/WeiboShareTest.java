/*
 * Robolectric tests for the share screens of two microblog services, started from the settings
 * screen, and for the Authorize sign-in page they open. The @Before step starts the
 * ReplacementServer and shows MoreSetActivity. Each share test builds its intent with
 * ShareDialogTest.shareTheApp from that screen. The Tencent test hands Authorize a redirect, then
 * passes the page's result code back to the share screen. The network test removes the active
 * network through the ConnectivityManager shadow and restores the saved one before retrying.
 */
package com.brabedex.xingfan.exo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.util.AppConfig;
import com.brabedex.view.custom.ShareDialogTest;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.activity.Authorize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class WeiboShareTest {
	/**
	 * The settings screen that each test's share intent is built from; it is set anew before every
	 * test.
	 */
	private MoreSetActivity settings;

	@Before
	public void openSettings() {
		ReplacementServer.ensureStarted();
		settings = Screen.show(MoreSetActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MoreSetActivity.class));
	}

	@Test
	public void tencentWeiboSignsInOnTheWebThenTellsThatTheShareFailed() {
		// Choice 5 of the app share gives the Tencent Weibo screen, whose prefilled text must
		// contain AppConfig.shareUrlTxwb.
		TecentWeiBoActivity share = Screen.show(TecentWeiBoActivity.class, ShareDialogTest.shareTheApp(settings, 5));
		EditText text = (EditText) share.findViewById(R.id.shareContentEdittext);
		assertTrue(text.getText().toString().contains(AppConfig.shareUrlTxwb));
		share.findViewById(R.id.shareweibo_send_button).performClick();

		// no Tencent Weibo client: the sign-in page opens
		ShadowActivity.IntentForResult signIn = shadowOf(share).getNextStartedActivityForResult();
		assertEquals(Authorize.class.getName(), signIn.intent.getComponent().getClassName());
		Authorize page = Screen.show(Authorize.class, signIn.intent);
		WebView web = (WebView) page.findViewById(R.id.authorize_webview);
		// The sign-in page loads the OAuth2 authorize address.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id=0&"));
		// the page sends the user back to the app's address with the token
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"http://api.example/index.php/weibo/authorized#access_token=a1b2&expires_in=604800&openid=77");
		// The redirect carries the token in its fragment, and it makes the page finish with result
		// code 1.
		assertTrue(page.isFinishing());
		assertEquals(1, shadowOf(page).getResultCode());

		// Delivering result code 1 to the share screen ends in a failure toast, with the share
		// screen finishing.
		shadowOf(share).receiveResult(signIn.intent, 1, null);
		MainThread.runUntil(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(share.isFinishing());
	}

	@Test
	public void withoutANetworkTheSignInPageOffersToRetry() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Keeps the current network so it can be restored before the retry.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Authorize page = Screen.show(Authorize.class, new Intent(RuntimeEnvironment.getApplication(), Authorize.class));
		// Idles the main looper so that posted work, including the dialog, runs.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		WebView web = (WebView) page.findViewById(R.id.authorize_webview);
		// Offline, the web view has loaded nothing.
		assertNull(shadowOf(web).getLastLoadedUrl());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		// With the network back, the positive button retries, and the web view then loads the
		// authorize page.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("oauth2/authorize"));
	}

	@Test
	public void sinaWeibosFailedSignInLeavesTheTextToSendAgain() {
		// Choice 0 of the app share gives the Sina Weibo screen, prefilled with
		// AppConfig.shareUrlWb.
		Intent opened = ShareDialogTest.shareTheApp(settings, 0);
		SinaWeiboActivity share = Screen.show(SinaWeiboActivity.class, opened);
		EditText text = (EditText) share.findViewById(R.id.shareContentEdittext);
		assertTrue(text.getText().toString().contains(AppConfig.shareUrlWb));
		share.findViewById(R.id.shareweibo_send_button).performClick();
		// the sign-in answers with an error, which the app's auth listener passes over in silence
		assertNull(ShadowToast.getTextOfLatestToast());
		// The share screen stays open, so the text is still there to send again.
		assertFalse(share.isFinishing());
	}
}
