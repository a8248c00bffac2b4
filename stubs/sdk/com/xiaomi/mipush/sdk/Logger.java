// Stand-in for the push SDK's Logger (not served by any registry): keeps the app's logger and says so through it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.a.a.b.a_2;

public class Logger {
	private static a_2 logger;

	public static void setLogger(Context context, a_2 newLogger) {
		logger = newLogger;
		if (logger != null) {
			logger.a("push logger set for " + context.getPackageName());
		}
	}
}
