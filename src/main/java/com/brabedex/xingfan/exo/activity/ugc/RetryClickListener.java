/*
 * Load-and-refresh listener whose onLoadMore asks CommentService for comments of the activity's
 * article at its page index, with the activity as the receiver; onRefresh does nothing.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import com.brabedex.services.CommentService;
import com.brabedex.view.custom.OnLoadAndRefreshListener;

class RetryClickListener implements OnLoadAndRefreshListener {
    final SingleTopicActivity activity;

    RetryClickListener(SingleTopicActivity activity) {
        this.activity = activity;
    }

    public void onLoadMore() {
        CommentService.getInstance().loadComments(this.activity.articleId, this.activity.pageIndex, this.activity);
    }

    public void onRefresh() {
    }
}
