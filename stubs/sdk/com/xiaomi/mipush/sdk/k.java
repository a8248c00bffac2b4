// Stand-in for the push SDK's shrunk message receiver base class (not served by any registry; a push
// service is not rebuilt): a broadcast carrying a command result (g) or a message (h) in the extra
// EXTRA is handed to the matching callback, which subclasses override.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class k extends BroadcastReceiver {
	public static final String EXTRA = "mipush_payload";

	@Override
	public void onReceive(Context context, Intent intent) {
		Serializable payload = intent.getSerializableExtra(EXTRA);
		if (payload instanceof g) {
			a(context, (g) payload);
		} else if (payload instanceof h) {
			a(context, (h) payload);
		}
	}

	/** A command (register, alias, topic...) finished. */
	public void a(Context context, g message) {
	}

	/** A message was pushed, or its notification tapped. */
	public void a(Context context, h message) {
	}
}
