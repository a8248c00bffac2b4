/*
 * Routes a comment list's load-more gesture to CommentService: each load-more requests the page's
 * nextPage for its videoId and reports to the given ResponseListener, while refresh does nothing.
 */
package com.brabedex.feed;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.CommentService;
import com.brabedex.view.custom.OnLoadAndRefreshListener;

class CommentLoadListener implements OnLoadAndRefreshListener {

	final VideoObjectPage page;
	final ResponseListener callback;

	CommentLoadListener(VideoObjectPage page, ResponseListener listener) {
		this.page = page;
		this.callback = listener;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		CommentService.getInstance().loadCommentPage(page.videoId, page.nextPage, callback);
	}

}
