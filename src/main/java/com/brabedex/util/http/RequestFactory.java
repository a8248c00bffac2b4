/*
 * Builds GET URLs by joining strings onto a fixed base; only the feedback texts are URL-encoded,
 * and the other parts are numbers or query text the caller supplies.
 */
package com.brabedex.util.http;

import android.content.Context;

import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Builds the URLs of the requests that are sent as plain URLs. */
public class RequestFactory {
	private static final String BASE = "http://api.fanhub.example/index.php/";

	/** The splash screen for this device; deviceParams is a query string of the screen's size. */
	public static String buildSplashUrl(String deviceParams) {
		return BASE + "splash/view?appid=" + AppConfig.appStyle + "&" + deviceParams;
	}

	/** The article's detail (data.detail), as the other article screens load it, for the user. */
	public static String buildArticleUrl(int articleId) {
		AccountManager accounts = AccountManager.getInstance();
		// A logged-out user is sent as uid 0.
		return BASE + "post/view/" + articleId + "?uid="
				+ (accounts.isLoggedIn() ? accounts.getUserId() : "0");
	}

	public static String buildVersionCheckUrl(int versionCode) {
		return BASE + "version/check?appid=" + AppConfig.appStyle + "&version_code="
				+ versionCode;
	}

	public static String createFeedbackRequest(int uid, String text, String contact, int type) {
		// The free text is encoded so spaces, ampersands and non-ASCII characters survive; null
		// becomes an empty parameter.
		return BASE + "feedback/add?uid=" + uid + "&content=" + encode(text) + "&contact="
				+ encode(contact) + "&type=" + type;
	}

	/** Reports a share done by the user uid to a social site (socialType 1 is Sina Weibo). */
	public static String createShareRequest(Context context, int uid, int socialType) {
		// The context is not used.
		return BASE + "user/share/share_app?uid=" + uid + "&share_social_type=" + socialType;
	}

	public static String topicArticles(int topicId, int page) {
		// page counts from zero with 20 items per page: page 2 asks for begin=40 and size=20.
		return BASE + "topic/articles?topic_id=" + topicId + "&begin=" + page * 20 + "&size=20";
	}

	private static String encode(String value) {
		try {
			// UTF-8 is always supported, so the catch never runs in practice.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
