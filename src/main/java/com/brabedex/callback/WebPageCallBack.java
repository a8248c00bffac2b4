/*
 * One method with no arguments; it reports only that loading ended.
 */
package com.brabedex.callback;

/** Told when a TTWebView has finished loading its page. */
public interface WebPageCallBack {
	void onPageFinished();
}
