/*
 * Stores the token value and the uid in one private preferences file; each save overwrites the
 * pair left by the previous authorization.
 */
package com.brabedex.weibo;

import android.content.Context;

/** Keeps the Sina Weibo token of the last authorization, and the Weibo user it belongs to. */
public class WeiboTokenStore {
	private static final String PREFS = "sina_weibo_token";

	public static void saveToken(Context context, com.weibo.sdk.android.a_2 token, String uid) {
		// commit writes both keys before the method returns.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("access_token", token.b()).putString("uid", uid).commit();
	}
}
