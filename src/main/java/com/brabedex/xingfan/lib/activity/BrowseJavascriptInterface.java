/*
 * Turns page script calls into messages for the activity's handler: 1 carries a title, 2 a share
 * type, and 3 comes from notShareView. Bridge methods are not called on the main thread, so all
 * view work is left to the handler.
 */
package com.brabedex.xingfan.lib.activity;

import android.webkit.JavascriptInterface;

import com.brabedex.util.LogUtil;

/**
 * What the page in BrowseActivity may call (as window.imagelistner): each call becomes a
 * BrowseHandler message, handled on the main thread.
 */
class BrowseJavascriptInterface {
	final BrowseActivity activity;

	BrowseJavascriptInterface(BrowseActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void changeTitle(String title) {
		activity.handler.obtainMessage(1, title).sendToTarget();
	}

	/** type "1" shares the app, "2" the page described by des and url, "3" shows the share button. */
	@JavascriptInterface
	public void share(String type, String des, String url) {
		LogUtil.logInfo("type==" + type + " des==" + des + " url==" + url);
		// A null argument keeps the earlier value, so a call that gives only a type shares what
		// was set before.
		if (des != null) {
			activity.shareDescription = des;
		}
		if (url != null) {
			activity.shareUrl = url;
		}
		activity.handler.obtainMessage(2, type).sendToTarget();
	}

	@JavascriptInterface
	public void notShareView() {
		activity.handler.sendEmptyMessage(3);
	}
}
