// Stand-in for the push SDK's client (not served by any registry; a push service is not rebuilt):
// registration only records itself in the log.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
	public static void registerPush(Context context, String appId, String appKey) {
		// Registers nothing, unlike the push SDK, so this call never produces a registration
		// result.
		Log.i("MiPushClient", "registerPush " + context.getPackageName() + " " + appId);
	}
}
