/*
 * Makes the loaded or clicked video the screen's current video; both events take the same path.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.callback.PageChangeListener;
import com.brabedex.util.HttpUtils;

/** A video chosen from a list becomes the screen's video: its player page loads in the player box. */
class VideoPageChangeListener implements PageChangeListener {
	final SingleVideoActivity activity;

	VideoPageChangeListener(SingleVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemLoaded(HomeTopBean video) {
		activity.videoBean = video;
		// The cookies are copied into the WebView before loadUrl, so the player page request
		// carries them.
		HttpUtils.syncCookiesToWebView(activity, video.getHtml_player());
		activity.webView.loadUrl(video.getHtml_player());
	}

	@Override
	public void onItemClick(HomeTopBean video) {
		onItemLoaded(video);
	}
}
