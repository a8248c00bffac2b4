/*
 * Scroll handler that starts load-more for InformationTab's list. On a scroll-state change, if the
 * footer is the last visible row and the list is not full, it shows the footer, disables the list
 * and requests page page with lastCursor.
 */
package com.brabedex.xingfan.lib.home;

import android.view.View;
import android.widget.AbsListView;

import com.brabedex.services.ArticleService2;
import com.brabedex.util.LogUtil;

class InformationScrollListener implements AbsListView.OnScrollListener {
	final InformationTab informationTab;

	InformationScrollListener(InformationTab informationTab) {
		this.informationTab = informationTab;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		informationTab.listView.setCurrentScrollState(scrollState);
		if (informationTab.listView.isLoadmoreable()) {
			int itemsLastflag = 0;
		    // 判断是否滚动到底部
		    try {
				// Any exception leaves the flag at 0, so no load starts.
				if (view.getPositionForView(informationTab.listView.getFootView()) == view.getLastVisiblePosition()) {
					itemsLastflag = 1;
				}
			} catch (Exception e) {
			}
		    LogUtil.logInfo("oneListView.isFull()==" + informationTab.listView.isFull());
		    if (itemsLastflag == 1 && !informationTab.listView.isFull()){
		    	informationTab.listView.setEnabled(false);
		    	informationTab.listView.getFootView().setVisibility(View.VISIBLE);
		    	// Duplicate guard. After page 0 loads, lastPage is 0 and page is 1. The first
		    	// trigger raises lastPage to 1 and requests page 1. Further scroll events see
		    	// equal values and skip until onResponse moves page on, or a failure lowers
		    	// lastPage.
		    	if(informationTab.lastPage != informationTab.page) {
					informationTab.lastPage = informationTab.lastPage + 1;
		    		ArticleService2.getInstance().loadArticles(informationTab, informationTab.page, informationTab.lastCursor);
		    	}
		    }
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
