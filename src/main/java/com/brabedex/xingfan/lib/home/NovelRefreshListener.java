/*
 * Pull-to-refresh handler for NovelTab. It sets its page to 0 and its cursor to empty, disables
 * the list and requests the first topic page through ArticleService2, with NovelTab as the
 * callback. Load-more does nothing here.
 */
package com.brabedex.xingfan.lib.home;

import com.brabedex.services.ArticleService2;
import com.brabedex.view.custom.OnLoadAndRefreshListener;

class NovelRefreshListener implements OnLoadAndRefreshListener {
	final NovelTab novelTab;

	NovelRefreshListener(NovelTab novelTab) {
		this.novelTab = novelTab;
	}

	@Override
	public void onRefresh() {
		novelTab.page = 0;
		novelTab.listView.setEnabled(false);
		novelTab.lastCursor = "";
		ArticleService2.getInstance().loadTopicList(novelTab, 0, novelTab.lastCursor);
	}

	@Override
	public void onLoadMore() {
	}
}
