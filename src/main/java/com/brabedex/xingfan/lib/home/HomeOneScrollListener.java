/*
 * Starts load-more for the home tab when a scroll-state change leaves the footer as the last
 * visible row, the list allows loading more and the list is not full. It shares page,
 * requestedPage and lastId with HomeOnePresenter, whose onResponse advances them.
 */
package com.brabedex.xingfan.lib.home;

import android.view.View;
import android.widget.AbsListView;

import com.brabedex.services.ArticleService2;
import com.brabedex.util.LogUtil;

class HomeOneScrollListener implements AbsListView.OnScrollListener {
    final HomeOnePresenter presenter;

    HomeOneScrollListener(HomeOnePresenter homeOnePresenter) {
        this.presenter = homeOnePresenter;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.presenter.homeList.setCurrentScrollState(scrollState);
        if (this.presenter.homeList.isLoadmoreable()) {
            boolean isScrollToBottom = false;
            // Exceptions while locating the footer are swallowed and count as not being at the
            // bottom.
            try {
                if (view.getPositionForView(this.presenter.homeList.getFootView()) == view.getLastVisiblePosition()) {
                    isScrollToBottom = true;
                }
            } catch (Exception e) {
            }
            LogUtil.logInfo("oneListView.isFull()==" + this.presenter.homeList.isFull());
            if (isScrollToBottom && !this.presenter.homeList.isFull()) {
                this.presenter.homeList.setEnabled(false);
                this.presenter.homeList.getFootView().setVisibility(View.VISIBLE);
                // Raising requestedPage before the request makes it equal to page, so repeated
                // state changes while that page is in flight send nothing. The footer is still
                // shown and the list disabled on each such change, and the response or a failure
                // moves the two values apart again.
                if (this.presenter.requestedPage != this.presenter.page) {
                    HomeOnePresenter homeOnePresenter = this.presenter;
                    homeOnePresenter.requestedPage = homeOnePresenter.requestedPage + 1;
                    ArticleService2.getInstance().loadUsersTopics(this.presenter, this.presenter.page, this.presenter.lastId);
                }
            }
        }
    }
}
