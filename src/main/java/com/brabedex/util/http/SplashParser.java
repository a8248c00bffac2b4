/*
 * Turns the splash response into a ScreenSplash bean, and rejects it when the status is not 0,
 * data is missing or the image url is empty.
 */
package com.brabedex.util.http;

import com.brabedex.beans.ScreenSplash;

import org.json.JSONObject;

/** Reads the splash answer {"status": 0, "data": {url, title, description, sponsored_link, version}}. */
public class SplashParser {

	/** The splash, or null when the answer is not a success or carries no image. */
	public static ScreenSplash parse(JSONObject json) {
		JSONObject data = json.optJSONObject("data");
		// Checking data for null before calling optString on it avoids a NullPointerException when
		// data is absent.
		if (json.optInt("status", -1) != 0 || data == null || data.optString("url").isEmpty()) {
			return null;
		}
		ScreenSplash splash = new ScreenSplash();
		splash.setUrl(data.optString("url"));
		splash.setTitle(data.optString("title"));
		splash.setDescription(data.optString("description"));
		splash.setSponsoredLink(data.optString("sponsored_link"));
		// A splash without a version counts as version 1.
		splash.setVersion(data.optInt("version", 1));
		return splash;
	}
}
