/*
 * Sets the current video on the video object screen and loads its player page; a click takes the
 * same path as a load.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.callback.PageChangeListener;
import com.brabedex.util.HttpUtils;

/**
 * The playlist's first video, once loaded, and then the one tapped, becomes the screen's video:
 * its player page loads in the player box; comments, favourite, report and share are its.
 */
class VideoTabDataCallback implements PageChangeListener {
	final VideoViewObjectActivity activity;

	VideoTabDataCallback(VideoViewObjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemLoaded(HomeTopBean video) {
		activity.videoInfo = video;
		// The cookies for the player URL go into the WebView before loadUrl, so the page request
		// carries them.
		HttpUtils.syncCookiesToWebView(activity, video.getHtml_player());
		activity.webView.loadUrl(video.getHtml_player());
	}

	@Override
	public void onItemClick(HomeTopBean video) {
		onItemLoaded(video);
	}
}
