/*
 * Wraps PullToRefreshListView's load-more with a loading flag. loadMore sets the flag, and both
 * the finished and the failed callbacks clear it, so callers can tell whether a load is already
 * running before starting another.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The group lists' load-more list: a PullToRefreshListView that also tells whether it may load
 * more and whether a load is running, for the screens' own scroll listeners.
 */
public class GroupOneClassAllListview extends PullToRefreshListView {
	private boolean loading;

	public GroupOneClassAllListview(Context context) {
		super(context);
		setOnItemClickListener(new GroupOneClassItemClickListener(this));
	}

	public GroupOneClassAllListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new GroupOneClassItemClickListener(this));
	}

	public GroupOneClassAllListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnItemClickListener(new GroupOneClassItemClickListener(this));
	}

	/**
	 * False once the list is full, even when load-more is enabled.
	 */
	public boolean canLoadMore() {
		return isLoadmoreable() && !isFull();
	}

	public boolean isLoading() {
		return loading;
	}

	public void loadMore() {
		loading = true;
		startLoadMore();
	}

	@Override
	public void onLoadMoreFinished() {
		// Both endings clear the flag, so a failed load does not block the next loadMore.
		loading = false;
		super.onLoadMoreFinished();
	}

	@Override
	public void showLoadMoreFailed() {
		loading = false;
		super.showLoadMoreFailed();
	}
}
