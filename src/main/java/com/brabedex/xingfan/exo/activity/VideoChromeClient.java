/*
 * A plain WebChromeClient for the video player's page that holds the activity without using it.
 */
package com.brabedex.xingfan.exo.activity;

import android.webkit.WebChromeClient;

/** The chrome of the video player's page; the page asks nothing of it beyond the defaults. */
class VideoChromeClient extends WebChromeClient {
	final SingleVideoActivity activity;

	VideoChromeClient(SingleVideoActivity activity) {
		this.activity = activity;
	}
}
