/*
 * A plain WebChromeClient for the video object screen's player page that holds the activity
 * without using it.
 */
package com.brabedex.xingfan.exo.activity;

import android.webkit.WebChromeClient;

/** The chrome of the video player's page; the page asks nothing of it beyond the defaults. */
class VideoWebChromeClient extends WebChromeClient {
	final VideoViewObjectActivity activity;

	VideoWebChromeClient(VideoViewObjectActivity activity) {
		this.activity = activity;
	}
}
