// Stand-in for the Sina Weibo SDK's request runner, which sends a request to the Weibo open API. That
// service is not reachable here, so every request answers its listener with an error.
package com.weibo.sdk.android.b;

import com.weibo.sdk.android.i;
import com.weibo.sdk.android.j;

public class AsyncWeiboRunner {
	public static final int SERVICE_UNAVAILABLE = 503;

	public static void request(String url, j params, String httpMethod, h listener) {
		listener.a(new i("Weibo service not available: " + httpMethod + " " + url, SERVICE_UNAVAILABLE));
	}
}
