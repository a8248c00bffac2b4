/*
 * Asks CommentService for the comment page at activity.page of activity.articleId on load-more,
 * with the activity taking the answer; refresh does nothing.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.services.CommentService;
import com.brabedex.view.custom.OnLoadAndRefreshListener;

/** Load-more asks for the next comment page. */
class RefreshListener implements OnLoadAndRefreshListener {
	final SingleImageActivity activity;

	RefreshListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		CommentService.getInstance().loadComments(activity.articleId, activity.page, activity);
	}
}
