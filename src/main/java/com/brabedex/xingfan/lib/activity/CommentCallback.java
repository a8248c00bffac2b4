/*
 * Paging listener for CommonCommentActivity. onRefresh does nothing, while onLoadMore requests
 * comments for the activity's articleId and current page, with the activity receiving the
 * response.
 */
package com.brabedex.xingfan.lib.activity;

import com.brabedex.services.CommentService;
import com.brabedex.view.custom.OnLoadAndRefreshListener;

class CommentCallback implements OnLoadAndRefreshListener {
    final CommonCommentActivity activity;

    CommentCallback(CommonCommentActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
    }

    public void onLoadMore() {
        CommentService.getInstance().requestComments(this.activity.articleId, this.activity.page, this.activity);
    }
}
