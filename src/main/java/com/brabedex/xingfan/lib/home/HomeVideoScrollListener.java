/*
 * Requests the next video page when a scroll-state change leaves the footer as the last visible
 * row, the list allows loading more and the list is not full. The request uses the presenter's
 * page and lastId. Nothing here tracks an in-flight request, so each qualifying state change sends
 * one, and HomeVideoPresenter.onResponse advances page.
 */
package com.brabedex.xingfan.lib.home;

import android.view.View;
import android.widget.AbsListView;

import com.brabedex.services.ArticleService2;

class HomeVideoScrollListener implements AbsListView.OnScrollListener {
    final HomeVideoPresenter presenter;

    HomeVideoScrollListener(HomeVideoPresenter homeVideoPresenter) {
        this.presenter = homeVideoPresenter;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.presenter.videoList.setCurrentScrollState(scrollState);
        if (this.presenter.videoList.isLoadmoreable()) {
            boolean isScrollToBottom = false;
            // Exceptions while locating the footer are swallowed and leave isScrollToBottom false.
            try {
                if (view.getPositionForView(this.presenter.videoList.getFootView()) == view.getLastVisiblePosition()) {
                    isScrollToBottom = true;
                }
            } catch (Exception e) {
            }
            if (isScrollToBottom && !this.presenter.videoList.isFull()) {
                this.presenter.videoList.setEnabled(false);
                this.presenter.videoList.getFootView().setVisibility(View.VISIBLE);
                ArticleService2.getInstance().loadType3Articles(this.presenter, this.presenter.page, this.presenter.lastId);
            }
        }
    }
}
