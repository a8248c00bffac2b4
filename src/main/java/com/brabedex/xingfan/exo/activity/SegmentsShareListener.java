/*
 * On load-more, fetches the article's comments through CommentService for the activity's current
 * commentPage; refresh does nothing.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.services.CommentService;
import com.brabedex.view.custom.OnLoadAndRefreshListener;

class SegmentsShareListener implements OnLoadAndRefreshListener {
	final SegmentsActivity	activity;

	SegmentsShareListener(SegmentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		CommentService.getInstance().loadComments(activity.articleId, activity.commentPage, activity);
	}
}
