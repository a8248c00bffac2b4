/*
 * Handles pull-to-refresh for the video tab: it resets the presenter's page and lastId, disables
 * the list and requests page 0 with an empty cursor, which the presenter treats as a fresh first
 * page. Load-more comes from HomeVideoScrollListener.
 */
package com.brabedex.xingfan.lib.home;

import com.brabedex.services.ArticleService2;
import com.brabedex.view.custom.OnLoadAndRefreshListener;

class HomeVideoRefreshListener implements OnLoadAndRefreshListener {
    final HomeVideoPresenter presenter;

    HomeVideoRefreshListener(HomeVideoPresenter homeVideoPresenter) {
        this.presenter = homeVideoPresenter;
    }

    public void onRefresh() {
        this.presenter.page = 0;
        this.presenter.videoList.setEnabled(false);
        this.presenter.lastId = "";
        ArticleService2.getInstance().loadType3Articles(this.presenter, 0, "");
    }

    public void onLoadMore() {
    }
}
