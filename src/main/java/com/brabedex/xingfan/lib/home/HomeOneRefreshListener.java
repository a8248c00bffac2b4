/*
 * Handles pull-to-refresh for the home tab: it resets the presenter's page and lastId, disables
 * the list and requests page 0, whose response the presenter treats as a fresh first page. Loading
 * more is started by HomeOneScrollListener.
 */
package com.brabedex.xingfan.lib.home;

import com.brabedex.services.ArticleService2;
import com.brabedex.view.custom.OnLoadAndRefreshListener;

class HomeOneRefreshListener implements OnLoadAndRefreshListener {
    final HomeOnePresenter presenter;

    HomeOneRefreshListener(HomeOnePresenter homeOnePresenter) {
        this.presenter = homeOnePresenter;
    }

    public void onRefresh() {
        this.presenter.page = 0;
        this.presenter.homeList.setEnabled(false);
        this.presenter.lastId = "";
        ArticleService2.getInstance().loadUsersTopics(this.presenter, 0, this.presenter.lastId);
    }

    public void onLoadMore() {
    }
}
