/*
 * Checks the two in-app browsers against the replacement server with a signed-in session. The easy
 * browser shows the passed title, loads the URL into its WebView with the session's cookie, and
 * finishes on back. The full browser's share sheet turns its fourth tile into an SMS intent whose
 * body is the page title followed by the URL.
 */
package com.brabedex.xingfan.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.view.custom.ShareDialog;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest {
	private static final String PAGE = "http://api.example/index.php/page/about";

	/**
	 * Runs before each test, so both browsers open with a session; the cookie assertion in the
	 * first test depends on it.
	 */
	@Before
	public void logIn() {
		ReplacementServer.ensureStarted();
		Session.logIn();
	}

	/** The intent of a web banner or square item: the page's URL and title. */
	private static Intent page(Class<?> browser) {
		// Both browser classes read the same "URL" and "title" extras, so one builder serves both
		// tests.
		return new Intent(RuntimeEnvironment.getApplication(), browser).putExtra("URL", PAGE).putExtra("title", "星网页");
	}

	@Test
	public void theEasyBrowserShowsThePageWithTheSessionsCookies() {
		EasyBrowseActivity activity = Screen.show(EasyBrowseActivity.class, page(EasyBrowseActivity.class));
		assertEquals("星网页", ((TextView) activity.findViewById(R.id.activity_answer_start_title)).getText().toString());
		WebView web = (WebView) activity.findViewById(R.id.activity_answer_start_wb);
		assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
		// The session id has to be copied into the WebView's CookieManager for PAGE's address,
		// otherwise the page loads signed out.
		assertTrue(CookieManager.getInstance().getCookie(PAGE).contains("sid="));
		activity.findViewById(R.id.activity_answer_start_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theBrowserSharesThePageThatItShows() {
		BrowseActivity activity = Screen.show(BrowseActivity.class, page(BrowseActivity.class));
		assertEquals(PAGE, shadowOf((WebView) activity.findViewById(R.id.browse_webview)).getLastLoadedUrl());
		activity.findViewById(R.id.browse_share).performClick();
		// Runs pending main-looper work so the share popup exists before it is looked up as the
		// latest popup window.
		shadowOf(Looper.getMainLooper()).idle();
		ShareDialog sheet = (ShareDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView tiles = (GridView) sheet.getContentView().findViewById(R.id.dialog_share_layout_gv);
		// Position 3 is the fourth tile; the null view and id 0 are enough because the grid's item
		// listener is expected to act on the position alone.
		tiles.performItemClick(null, 3, 0);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals("smsto:", sms.getDataString());
		// The title and the URL are joined with no separator, giving "星网页" followed directly by
		// PAGE.
		assertEquals("星网页" + PAGE, sms.getStringExtra("sms_body"));
	}
}
