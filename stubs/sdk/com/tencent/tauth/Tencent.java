// Stand-in for the Tencent Open SDK's Tencent entry class (QQ sign-in and QQ/Qzone share).
// There is no QQ app or QQ server here: every call answers through the listener it is handed
// with an error, so no sign-in or share is ever reported as done.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public final class Tencent {
	/** The error code of an answer given because QQ cannot be reached. */
	public static final int ERROR_UNAVAILABLE = -6;

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void login(Activity activity, String scope, b listener) {
		unavailable(listener);
	}

	public void shareToQQ(Activity activity, Bundle params, b listener) {
		unavailable(listener);
	}

	public void shareToQzone(Activity activity, Bundle params, b listener) {
		unavailable(listener);
	}

	private void unavailable(b listener) {
		if (listener != null) {
			listener.a(new d(ERROR_UNAVAILABLE, "QQ is not available (app " + appId + ")"));
		}
	}
}
