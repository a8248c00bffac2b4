/*
 * Forwards the list's load-more event to the controller it was given. It keeps no state of its
 * own, so all paging lives in TopicArticlesController.
 */
package com.brabedex.feed;

import com.brabedex.view.list.refresh.LoadMoreListView;

/** Asks for the next page when the list stops at its footer. */
class TopicLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final TopicArticlesController controller;

	TopicLoadMoreListener(TopicArticlesController controller) {
		this.controller = controller;
	}

	@Override
	public void onLoadMore() {
		controller.loadMore();
	}
}
