// Stand-in for the Sina Weibo SDK's single sign-on handler, which signs in through the Weibo client and
// gets the result back in the activity's onActivityResult. No Weibo client or sign-in service exists
// here: authorize answers the listener at once with an error and starts nothing, so no result comes
// back to onActivityResult.
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.d;
import com.weibo.sdk.android.h;

public class SsoHandler {
	private final Activity activity;

	public SsoHandler(Activity activity) {
		this.activity = activity;
	}

	public void authorize(d listener) {
		listener.a(new h("Weibo sign-in not available on " + activity.getClass().getSimpleName()));
	}

	/**
	 * Empty, unlike the SDK's handler, which passes the Weibo client's sign-in result on to the
	 * listener.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
