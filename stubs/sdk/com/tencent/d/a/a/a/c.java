// Stand-in for the Tencent Weibo SDK's Weibo API (shrunk name a.c), which posts to the Tencent Weibo
// open API. That service is not reachable here: a post answers its callback, later on the main
// thread as the SDK does, with an error.
package com.tencent.d.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class c {
	private final com.tencent.d.a.a.c.a_2 account;

	public c(com.tencent.d.a.a.c.a_2 account) {
		this.account = account;
	}

	/** Posts content with the picture at picUrl (format "json"); the answer goes to callback. */
	public void a(Context context, String content, String format, double latitude, double longitude,
			String picUrl, int syncFlag, int compatibleFlag, final com.tencent.d.a.a.d.a_2 callback,
			Class<?> resultType, int requestType) {
		final IOException unavailable = new IOException("Tencent Weibo service not available");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.a(unavailable);
			}
		});
	}
}
