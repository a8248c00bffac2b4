/*
 * Holds only the controller and calls its refresh on every pull-down, however often the pull-down
 * comes.
 */
package com.brabedex.feed;

import com.brabedex.view.list.refresh.LoadMoreListView;

/** Reloads page 0 when the list is pulled down. */
class TopicRefreshListener implements LoadMoreListView.OnRefreshListener {
	final TopicArticlesController controller;

	TopicRefreshListener(TopicArticlesController controller) {
		this.controller = controller;
	}

	@Override
	public void onRefresh() {
		controller.refresh();
	}
}
