/*
 * The constructor binds the handler to the main looper. A message sent from any thread therefore
 * runs notifyDataSetChanged on the UI thread, and any other message code is ignored.
 */
package com.brabedex.adapter.ugc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Refreshes the image grid on the main thread each time ImageLoadTask has decoded a bitmap
 * (message 1).
 */
class PublishHandler extends Handler {
	final PublishGridAdapter adapter;

	PublishHandler(PublishGridAdapter adapter) {
		super(Looper.getMainLooper());
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			adapter.notifyDataSetChanged();
		}
	}
}
