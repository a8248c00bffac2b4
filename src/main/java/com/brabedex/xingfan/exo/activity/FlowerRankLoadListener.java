/*
 * Adapts the flower-rank list's load callbacks: loading more asks CommentService for the
 * activity's current rank id and page index, and the activity receives the result; refresh does
 * nothing.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.services.CommentService;
import com.brabedex.view.custom.OnLoadAndRefreshListener;

class FlowerRankLoadListener implements OnLoadAndRefreshListener {
    final FlowerRankActivity activity;

    FlowerRankLoadListener(final FlowerRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        CommentService.getInstance().loadFlowerRank(activity.rankId, activity.pageIndex, activity);
    }
}
