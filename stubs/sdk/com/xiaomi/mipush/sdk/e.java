// Stand-in for the push SDK's shrunk client class (not served by any registry; a push service is not
// rebuilt): the command names the receiver compares, and switching push off and on, which only
// logs it.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class e extends MiPushClient {
	public static final String a = "subscribe-topic";
	public static final String b = "unsubscribe-topic";

	/** Push switched off. */
	public static void b(Context context, String category) {
		Log.i("MiPushClient", "push paused for " + context.getPackageName());
	}

	/** Push switched on again. */
	public static void c(Context context, String category) {
		Log.i("MiPushClient", "push resumed for " + context.getPackageName());
	}
}
