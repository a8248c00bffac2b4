package com.brabedex.view.waterfall.view;

import com.brabedex.view.list.refresh.LoadMoreListView;

/**
 * Told when the list is pulled down for a refresh and when it wants the next page.
 */
public interface XListViewListener extends LoadMoreListView.OnRefreshListener,
		LoadMoreListView.OnLoadMoreListener {
}
