/*
 * Tests the article reader. Each test opens an article from a list-style intent, then checks the
 * page built from the template, the counts, pictures, font and brightness settings, favourites,
 * flowers and comments. openedFromList and open are shared helpers that
 * NovelSectionDetailsActivityTest also calls, along with text and popupView. The stub server is
 * started before each test, and @After logs out because Session state is global. Asynchronous work
 * is awaited with MainThread.runUntil, usually until HttpUtils.inFlightUrls is empty, so that
 * later steps see the server's answers.
 */
package com.brabedex.xingfan.exo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.HttpUtils;
import com.brabedex.view.custom.TTWebView;
import com.brabedex.view.custom.TTWebView$JavascriptInterface;
import com.brabedex.xingfan.exo.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.ReplacementServer;
import stubserver.ServerState;

@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	@After
	public void logOut() {
		Session.logOut();
	}

	/** The intent the app sends for an information row of the article, as a list would tap it. */
	static Intent openedFromList(String id, String objectType) throws Exception {
		HomeTopBean bean = new HomeTopBean();
		bean.setJson(new JSONObject("{\"id\":\"" + id + "\",\"object_type\":\"" + objectType
				+ "\",\"images\":[{\"imgUrl\":\"http://img.example/article/" + id + ".jpg\"}]}"));
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		CommonUtils.openHomeTopBean(list, bean);
		return shadowOf(list).getNextStartedActivity();
	}

	/** Opens the article and waits until its page is built and shown, as the web view shows it. */
	static ActivityController<ReaderActivity> open(String id) throws Exception {
		Intent intent = openedFromList(id, "1");
		assertEquals(ReaderActivity.class.getName(), intent.getComponent().getClassName());
		// Any requests still pending are drained first, so the new reader starts with no in-flight
		// requests.
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty);
		ActivityController<ReaderActivity> controller = Robolectric.buildActivity(ReaderActivity.class, intent).setup();
		TTWebView page = (TTWebView) controller.get().findViewById(R.id.webview);
		// Robolectric's web view does not render pages or call its client. The helper therefore
		// waits for the HTML handed to loadDataWithBaseURL and then fires onPageFinished itself.
		// Without that call, the reader's loader would stay on screen.
		MainThread.runUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/");
		// The controller is returned rather than the activity, so a caller can pause, stop and
		// destroy the reader, as the font test does.
		return controller;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static View popupView(int id) {
		// Looks up a view in the most recent popup window and fails first if that popup is not
		// showing, so a menu that never opened fails here instead of as a null view.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView().findViewById(id);
	}

	@Test
	public void anArticleShowsItsPageCountsAndPicturesFromTheTemplate() throws Exception {
		ReaderActivity reader = open("301").get();
		TTWebView page = (TTWebView) reader.findViewById(R.id.webview);
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		// The HTML must contain the title heading, a body phrase and the author name, all filled
		// into the template from the article's data.
		assertTrue(html, html.contains("<h1>新专辑发布</h1>") && html.contains("收录十首新歌") && html.contains("月亮"));
		assertEquals("评论 2", text(reader, R.id.comment_count));
		assertEquals("8", text(reader, R.id.flower_count));
		assertEquals("2", text(reader, R.id.flower_sum));
		// Hidden only because open already called onPageFinished.
		assertFalse(reader.loader.isShowing());

		// The page registers the picture bridge under the name "imagelistner". The test calls
		// openImage directly with the article's one image at index 0, as the page's script would.
		TTWebView$JavascriptInterface images = (TTWebView$JavascriptInterface) shadowOf(page)
				.getJavascriptInterface("imagelistner");
		images.openImage("http://img.example/article/301.jpg", 0);
		Intent pager = shadowOf(reader).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
		// The pager receives both the full list of the article's images and the tapped image's
		// URL.
		assertEquals(Arrays.asList("http://img.example/article/301.jpg"), pager.getStringArrayListExtra("image_urls"));
		assertEquals("http://img.example/article/301.jpg", pager.getStringExtra("image_url"));
		// the pictures are the article's: their comment entry opens its comments
		ImagePagerActivity pictures = Screen.show(ImagePagerActivity.class, pager);
		pictures.findViewById(R.id.contents_acticity_comments_group).performClick();
		assertEquals(301, shadowOf(pictures).getNextStartedActivity().getIntExtra("article_id", 0));
	}

	@Test
	public void theFontSizeAndManualBrightnessChosenApplyOnTheNextArticle() throws Exception {
		ActivityController<ReaderActivity> first = open("301");
		ReaderActivity reader = first.get();
		assertEquals(View.VISIBLE, reader.findViewById(R.id.rl_reader_toolbar_top).getVisibility());
		reader.findViewById(R.id.layout_reader_toolbar_top_more).performClick();
		popupView(R.id.more_ziti).performClick();
		popupView(R.id.font_large_button).performClick();
		assertEquals(WebSettings.TextSize.LARGER,
				((TTWebView) reader.findViewById(R.id.webview)).getSettings().getTextSize());
		popupView(R.id.brightness_toggle).performClick();
		SeekBar manual = (SeekBar) popupView(R.id.manual_brightness_bar);
		assertEquals(View.VISIBLE, manual.getVisibility());
		// Progress 40 is expected to set window brightness to 127/255.
		manual.setProgress(40);
		assertEquals(127 / 255f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
		// The first reader is fully destroyed before the next one opens. The font size and
		// brightness must therefore survive beyond the activity, not just be held in its fields.
		first.pause().stop().destroy();

		ReaderActivity next = open("303").get();
		assertEquals(WebSettings.TextSize.LARGER,
				((TTWebView) next.findViewById(R.id.webview)).getSettings().getTextSize());
		assertEquals(127 / 255f, next.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	@Test
	public void theMoreMenuAddsAndRemovesTheFavouriteAndAsksAGuestToLogInToRecommend() throws Exception {
		Session.logIn();
		ReaderActivity reader = open("303").get();
		reader.findViewById(R.id.layout_reader_toolbar_top_more).performClick();
		assertEquals("收藏", ((TextView) popupView(R.id.textView_favorite)).getText().toString());
		popupView(R.id.more_tianjiashoucang).performClick();
		assertEquals(AppConfig.collectSuccess, ShadowToast.getTextOfLatestToast());
		// The test waits for the server to record the favourite and for all requests to finish, so
		// that reopening the same article shows the stored state.
		MainThread.runUntil(() -> ServerState.favourite("303") && HttpUtils.inFlightUrls.isEmpty());

		reader = open("303").get();
		reader.findViewById(R.id.layout_reader_toolbar_top_more).performClick();
		assertEquals("已收藏", ((TextView) popupView(R.id.textView_favorite)).getText().toString());
		popupView(R.id.more_tianjiashoucang).performClick();
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		MainThread.runUntil(() -> !ServerState.favourite("303") && HttpUtils.inFlightUrls.isEmpty());

		// Logging out with the reader still open turns it into a guest session. Recommending must
		// then start the login screen, whose start is read from the application's started intents.
		Session.logOut();
		reader.findViewById(R.id.layout_reader_toolbar_top_more).performClick();
		popupView(R.id.more_tuijianfenxiang).performClick();
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(login.getComponent().getClassName().endsWith("PersonalCenterLoginActivity"));
	}

	@Test
	public void flowersSentInABurstReachTheRanking() throws Exception {
		Session.logIn();
		ReaderActivity reader = open("305").get();
		assertEquals("0", text(reader, R.id.flower_count));
		assertEquals(View.VISIBLE, reader.findViewById(R.id.no_flower).getVisibility());
		reader.findViewById(R.id.article_flower).performClick();
		reader.findViewById(R.id.article_flower).performClick();
		// Both clicks show at once, before anything is sent. pendingFlowers is expected to fall to
		// 0 once the burst has been sent, and the count still reading "2" then shows the server
		// kept both flowers.
		assertEquals("2", text(reader, R.id.flower_count));
		MainThread.runUntil(() -> reader.pendingFlowers == 0);
		assertEquals("2", text(reader, R.id.flower_count));
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty);

		reader.findViewById(R.id.flower_rank_rl).performClick();
		Intent rank = shadowOf(reader).getNextStartedActivity();
		assertEquals(FlowerRankActivity.class.getName(), rank.getComponent().getClassName());
		FlowerRankActivity ranking = Screen.show(FlowerRankActivity.class, rank);
		ListView list = (ListView) ranking.findViewById(R.id.flower_rank_listview);
		MainThread.runUntil(() -> Screen.texts(list).contains("星星"));
		// Screen.texts joins a row's texts with newlines. The expected row is the sender's name
		// and line followed by the counts 2 and 1.
		assertTrue(Screen.texts(list), Screen.texts(list).contains("星星\n每天追星\n2\n1\n"));
	}

	@Test
	public void aRefusedBurstTakesItsFlowersBackAndTheSendersCountStopsAt99() throws Exception {
		Session.logIn();
		ReaderActivity reader = open("301").get();
		reader.findViewById(R.id.article_flower).performClick();
		// The click raises the shown count from 8 to 9 straight away. Logging out makes the
		// delayed send fail, so the count must fall back to 8 and the hint must ask the user to
		// log in.
		assertEquals("9", text(reader, R.id.flower_count));
		Session.logOut();
		MainThread.runUntil(() -> text(reader, R.id.flower_count).equals("8"));
		assertEquals("请先登录", text(reader, R.id.hint));

		// Messages with what -4 are posted straight to flowerHandler, carrying a count string.
		// "99" is shown as is, while "100" becomes "99+", so the sender count display stops at 99.
		reader.flowerHandler.obtainMessage(-4, "99").sendToTarget();
		MainThread.runUntil(() -> text(reader, R.id.flower_sum).equals("99"));
		reader.flowerHandler.obtainMessage(-4, "100").sendToTarget();
		MainThread.runUntil(() -> text(reader, R.id.flower_sum).equals("99+"));
	}

	@Test
	public void theCommentsPageOnAndTakeANewCommentAndAReplyButNoEmptyOne() throws Exception {
		Session.logIn();
		ReaderActivity reader = open("305").get();
		ListView comments = (ListView) reader.findViewById(R.id.comment_list);
		MainThread.runUntil(() -> Screen.texts(comments).contains("花絮好看"));
		reader.findViewById(R.id.new_comment_ll).performClick();
		// The load-more row hides itself once nothing more is left, and the list then holds a
		// single comment.
		MainThread.runUntil(() -> reader.findViewById(R.id.new_comment_ll).getVisibility() == View.GONE);
		assertEquals(1, comments.getAdapter().getCount());

		reader.findViewById(R.id.comment_count).performClick();
		EditText input = (EditText) reader.findViewById(R.id.input_dialog_text);
		assertEquals(View.VISIBLE, reader.findViewById(R.id.comment_publish).getVisibility());
		// Sending with an empty input must show no toast at all and add no row. runUntil with a
		// condition that is always true gives queued work its chance to run before the counts are
		// compared.
		int toasts = ShadowToast.shownToastCount();
		reader.findViewById(R.id.input_dialog_btn).performClick();
		MainThread.runUntil(() -> true);
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(1, comments.getAdapter().getCount());
		input.setText("幕后真精彩");
		reader.findViewById(R.id.input_dialog_btn).performClick();
		// A non-empty comment shows the success toast. The new row carries the logged-in user's
		// name, and the count label rises to 2.
		MainThread.runUntil(() -> AppConfig.commentSuccess.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Screen.texts(Screen.row(comments, "幕后真精彩")).contains("星星"));
		assertFalse(ShadowToast.showedToast("评论内容不能为空"));
		assertEquals("评论 2", text(reader, R.id.comment_count));
		assertEquals(View.GONE, reader.findViewById(R.id.comment_publish).getVisibility());

		Screen.row(comments, "花絮好看").findViewById(R.id.comment_reply_counts).performClick();
		// The reply button on a row turns the input into a reply to that comment's author, which
		// the hint shows. The reply's text is then expected inside that same row.
		assertEquals("回复月亮", input.getHint().toString());
		input.setText("同感");
		reader.findViewById(R.id.input_dialog_btn).performClick();
		MainThread.runUntil(() -> "支持成功".equals(ShadowToast.getTextOfLatestToast()));
		MainThread.runUntil(() -> Screen.texts(Screen.row(comments, "花絮好看")).contains("同感"));
	}

	@Test
	public void anArticleWithoutContentLoadsItsPageAddress() throws Exception {
		ReaderActivity reader = Screen.show(ReaderActivity.class, openedFromList("302", "1"));
		TTWebView page = (TTWebView) reader.findViewById(R.id.webview);
		MainThread.runUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
		// Article 302 has no content, so the reader loads its page address instead of template
		// HTML. onPageFinished is fired by hand with that URL, and the loader must then be hidden.
		assertEquals("http://api.fanhub.example/index.php/post/page/302", shadowOf(page).getLastLoadedUrl());
		assertEquals("评论 0", text(reader, R.id.comment_count));
		shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
		assertFalse(reader.loader.isShowing());
	}
}
