/*
 * Calls the page's refreshList, so the page, not this class, decides which page comes next.
 */
package com.brabedex.feed;

import com.brabedex.view.list.refresh.LoadMoreListView;

/** Loads the next page of videos when the list stops at its footer. */
class VideoLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final VideoListPage page;

	VideoLoadMoreListener(VideoListPage page) {
		this.page = page;
	}

	@Override
	public void onLoadMore() {
		page.refreshList();
	}
}
