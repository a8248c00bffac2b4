// Stand-in for the Sina Weibo SDK's statuses API (shrunk name a.a_2): upload posts a status with a
// picture, a(...) one without. The requests go through AsyncWeiboRunner, and no Weibo service is
// reachable here, so each one answers its listener with an error.
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.b.AsyncWeiboRunner;
import com.weibo.sdk.android.b.h;
import com.weibo.sdk.android.j;

public class a_2 {
	private static final String STATUSES_URL = "https://api.weibo.com/2/statuses/";
	private final com.weibo.sdk.android.a_2 token;

	public a_2(com.weibo.sdk.android.a_2 token) {
		this.token = token;
	}

	/** Posts the status with the picture found at pic. */
	public void upload(h listener, String status, String lat, String lon, String pic) {
		j params = params(status, lat, lon);
		params.a("pic", pic);
		AsyncWeiboRunner.request(STATUSES_URL + "upload.json", params, "POST", listener);
	}

	/** Posts a status of text only. */
	public void a(h listener, String lat, String lon, String status) {
		AsyncWeiboRunner.request(STATUSES_URL + "update.json", params(status, lat, lon), "POST", listener);
	}

	private j params(String status, String lat, String lon) {
		j params = new j();
		params.a("access_token", token.b());
		params.a("status", status);
		params.a("lat", lat);
		params.a("long", lon);
		return params;
	}
}
