/*
 * Pull-to-refresh handler for InformationTab. It resets paging to page 0, clears the cursor,
 * disables the list and asks ArticleService2 for the first page, with InformationTab as the
 * callback. Load-more does nothing here.
 */
package com.brabedex.xingfan.lib.home;

import com.brabedex.services.ArticleService2;
import com.brabedex.view.custom.OnLoadAndRefreshListener;

class InformationRefreshListener implements OnLoadAndRefreshListener {
	final InformationTab informationTab;

	InformationRefreshListener(InformationTab informationTab) {
		this.informationTab = informationTab;
	}

	@Override
	public void onRefresh() {
		informationTab.page = 0;
		informationTab.listView.setEnabled(false);
		// The cursor must be empty before the request, because the first page is fetched without
		// one.
		informationTab.lastCursor = "";
		ArticleService2.getInstance().loadArticles(informationTab, 0, informationTab.lastCursor);
	}

	@Override
	public void onLoadMore() {
	}
}
