// Stand-in for the analytics SDK's page tracker (not served by any registry; no statistics are
// sent): the calls are accepted and record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
