/*
 * Robolectric tests of three WebView screens: the exam and wheel pages of AnswerStarActivity, and
 * the star energy rules page. The page helper acts as the web page by calling bridge methods
 * through reflection. Only methods marked with @JavascriptInterface can be called this way. The
 * tests check the loaded URL, the title, the session cookie, the share button's visibility, popups
 * and started activities. SquareDrawer.requestsDone runs after each test.
 */
package com.brabedex.xingfan.lib.activity.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.xingfan.exo.activity.personalCenter.PersonalMainActivity;
import com.brabedex.xingfan.exo.activity.square.AnswerStarActivity;
import com.brabedex.xingfan.lib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class AnswerStarActivityTest {

	@After
	public void requestsDone() {
		SquareDrawer.requestsDone();
	}

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	/** The page calls the bridge's method; a WebView lets a page call only those marked for it. */
	private static void page(Object bridge, String name, String... args) throws Exception {
		// getMethods lists public methods, including inherited ones. The first method matching
		// both the name and the annotation is invoked with the String arguments, so their count
		// must match its parameters.
		for (Method method : bridge.getClass().getMethods()) {
			if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)) {
				method.invoke(bridge, (Object[]) args);
				// Gives queued main-thread work a chance to run before the caller asserts on the
				// view.
				MainThread.runUntil(() -> true);
				return;
			}
		}
		// A name with no annotated method fails the test instead of being silently skipped.
		throw new AssertionError("the page cannot call " + name);
	}

	@Test
	public void theExamLoadsWithTheSessionAndThePageDrivesTitleShareAndLogin() throws Exception {
		Session.logIn();
		ActivityController<AnswerStarActivity> screen = SquareDrawer.open("答题");
		AnswerStarActivity activity = screen.get();
		WebView web = (WebView) activity.findViewById(R.id.activity_answer_start_wb);
		TextView title = (TextView) activity.findViewById(R.id.activity_answer_start_title);
		View share = activity.findViewById(R.id.activity_answer_start_share);
		String exam = "http://api.app.example/index.php/question/question_test";
		assertEquals(exam, shadowOf(web).getLastLoadedUrl());
		assertEquals("星考场", title.getText().toString());
		// The exam URL's cookie must carry a "sid=" entry, which the logged-in session supplies.
		assertTrue(CookieManager.getInstance().getCookie(exam).contains("sid="));
		assertEquals(View.GONE, share.getVisibility());

		// The bridge is looked up under the name "imagelistner", as it is registered.
		Object bridge = shadowOf(web).getJavascriptInterface("imagelistner");
		page(bridge, "changeTitle", "第二题");
		assertEquals("第二题", title.getText().toString());
		// The arguments are passed in this order: a type, a text and a URL; the call makes the
		// share button visible.
		page(bridge, "share", "3", "我答对了十题", "http://api.app.example/index.php/question/share");
		assertEquals(View.VISIBLE, share.getVisibility());
		share.performClick();
		PopupWindow sharePopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(sharePopup.isShowing());
		sharePopup.dismiss();
		// notShareView hides the share button again after the popup is dismissed.
		page(bridge, "notShareView");
		assertEquals(View.GONE, share.getVisibility());
		page(bridge, "invite");
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		page(bridge, "login");
		// The page's login call starts an activity whose class name ends in
		// PersonalCenterLoginActivity.
		assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()
				.endsWith("PersonalCenterLoginActivity"));
		screen.destroy();
	}

	@Test
	public void typeOneOpensTheWheel() {
		// An int "type" extra of 1 switches the screen to the wheel's title and the lotteries URL.
		Intent wheel = new Intent(RuntimeEnvironment.getApplication(), AnswerStarActivity.class).putExtra("type", 1);
		AnswerStarActivity activity = Robolectric.buildActivity(AnswerStarActivity.class, wheel).setup().get();
		assertEquals("星转盘", ((TextView) activity.findViewById(R.id.activity_answer_start_title)).getText().toString());
		WebView web = (WebView) activity.findViewById(R.id.activity_answer_start_wb);
		assertEquals("http://api.app.example/index.php/lotteries", shadowOf(web).getLastLoadedUrl());

		// a link on the wheel's page: the app's own stays in the page, another site's opens in the browser
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(web, "http://api.app.example/index.php/lotteries/rule"));
		assertTrue(client.shouldOverrideUrlLoading(web, "http://other.example/"));
		// The overriding call itself starts an ACTION_VIEW intent for the other site, so it is the
		// next started activity.
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://other.example/", browser.getDataString());
	}

	@Test
	public void theStarEnergyRulesOpenFromThePersonalPage() {
		Session.logIn();
		ActivityController<PersonalMainActivity> personal = SquareDrawer.open("个人中心");
		Screen.button(personal.get(), "星级规则").performClick();
		// SquareDrawer.started turns the activity started from the personal page into a
		// controller.
		ActivityController<PersonalStarRuleActivity> rules = SquareDrawer.started(personal.get());
		PersonalStarRuleActivity activity = rules.get();
		assertEquals("星能量规则", ((TextView) activity.findViewById(R.id.activity_answer_start_title)).getText().toString());
		assertTrue(shadowOf((WebView) activity.findViewById(R.id.activity_answer_start_wb)).getLastLoadedUrl()
				.startsWith("http://api.app.example/index.php/post/v/56898?aid="));
		activity.findViewById(R.id.activity_answer_start_back).performClick();
		// The back view finishes the rules activity.
		assertTrue(activity.isFinishing());
		personal.destroy();
	}
}
