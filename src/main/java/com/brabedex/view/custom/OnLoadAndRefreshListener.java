/*
 * Callback pair for starting a pull-down refresh and loading the next page.
 */
package com.brabedex.view.custom;

/**
 * <p>加载刷新的借口<p>
 * 
 */
public interface OnLoadAndRefreshListener {

	void onRefresh();

	void onLoadMore();

}
