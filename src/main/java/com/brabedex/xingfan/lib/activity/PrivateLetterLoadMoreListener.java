/*
 * Forwards the list's load-more event to PrivateLetterActivity.loadMore.
 */
package com.brabedex.xingfan.lib.activity;

import com.brabedex.view.list.refresh.LoadMoreListView.OnLoadMoreListener;

class PrivateLetterLoadMoreListener implements OnLoadMoreListener {
	final PrivateLetterActivity activity;

	PrivateLetterLoadMoreListener(PrivateLetterActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onLoadMore() {
		activity.loadMore();
	}

}
