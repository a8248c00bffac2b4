// Stand-in for the Tencent Weibo SDK's sign-in helper (shrunk name b.a.a_2), which signs in through
// the Tencent Weibo client. a(context, appId, secret, listener) registers the app and its listener;
// a(context, "") starts the sign-in. No Tencent Weibo client is installed here, so the sign-in
// answers the listener that it is missing, and no token ever comes from here.
package com.tencent.d.a.a.b.a;

import android.content.Context;

public final class a_2 {
	private static OnAuthListener listener;

	private a_2() {
	}

	public static void a(Context context, long appId, String appSecret, OnAuthListener authListener) {
		listener = authListener;
	}

	public static void a(Context context, String account) {
		if (listener != null) {
			listener.onClientMissing();
		}
	}
}
