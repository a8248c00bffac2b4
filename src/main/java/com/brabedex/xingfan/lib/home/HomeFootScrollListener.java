/*
 * When the list's scroll state changes, this listener checks whether the footer row is the last
 * visible position. If the list allows loading more and is not yet full, it disables the list,
 * shows the footer and asks ArticleService2 for the next topic page. NovelTab supplies the list,
 * the page number and the cursor, and it receives the response as the listener.
 */
package com.brabedex.xingfan.lib.home;

import android.view.View;
import android.widget.AbsListView;

import com.brabedex.services.ArticleService2;

class HomeFootScrollListener implements AbsListView.OnScrollListener {
    final NovelTab novelTab;

    HomeFootScrollListener(NovelTab novelTab) {
        this.novelTab = novelTab;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.novelTab.listView.setCurrentScrollState(scrollState);
        if (this.novelTab.listView.isLoadmoreable()) {
            boolean isScrollToBottom = false;
            // Any exception while locating the footer is swallowed and leaves isScrollToBottom
            // false, so no load starts.
            try {
                if (view.getPositionForView(this.novelTab.listView.getFootView()) == view.getLastVisiblePosition()) {
                    isScrollToBottom = true;
                }
            } catch (Exception e) {
            }
            if (isScrollToBottom && !this.novelTab.listView.isFull()) {
                this.novelTab.listView.setEnabled(false);
                this.novelTab.listView.getFootView().setVisibility(View.VISIBLE);
                ArticleService2.getInstance().loadTopicList(this.novelTab, this.novelTab.page, this.novelTab.lastCursor);
            }
        }
    }
}
