/*
 * Passes every pull-down straight to the page's onRefresh; what happens next is decided entirely
 * by VideoListPage.
 */
package com.brabedex.feed;

import com.brabedex.view.list.refresh.LoadMoreListView;

/** Hands the pull-down to the page (pull-to-refresh is off on the video list). */
class VideoRefreshListener implements LoadMoreListView.OnRefreshListener {
	final VideoListPage page;

	VideoRefreshListener(VideoListPage page) {
		this.page = page;
	}

	@Override
	public void onRefresh() {
		page.onRefresh();
	}
}
