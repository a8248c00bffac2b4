// Stand-in for the Sina Weibo SDK's access token (shrunk name a_2): the token and the time it expires,
// given as seconds from now. a() = the token is set and not expired, b() = the token.
package com.weibo.sdk.android;

import android.text.TextUtils;

public class a_2 {
	private final String token;
	private long expiresAt;

	public a_2(String token, String expiresIn) {
		this.token = token;
		try {
			expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
		} catch (NumberFormatException e) {
			expiresAt = 0;
		}
	}

	public boolean a() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresAt;
	}

	public String b() {
		return token;
	}
}
