/*
 * Delivers a push payload by broadcasting the receive action to the app's own package, with the
 * SDK's message object as the extra. It then idles the main looper once, through runUntil with an
 * always-true condition, so the receiver has run when send returns.
 */
package com.brabedex.testing;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.h;
import com.xiaomi.mipush.sdk.k;

import org.robolectric.RuntimeEnvironment;

/** Pushes a message to the app the way the push SDK hands it to the app's receiver. */
public final class Push {
	private Push() {
	}

	/** notified: the user tapped the notification that showed it, else it came while in the app. */
	public static void send(String json, boolean notified) {
		Context context = RuntimeEnvironment.getApplication();
		context.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
				.setPackage(context.getPackageName()).putExtra(k.EXTRA, new h(json, notified)));
		MainThread.runUntil(() -> true);
	}
}
