/*
 * Loads the next batch of topic posts when the list is scrolled so that its footer view is the
 * last visible row. The request uses the id of the last loaded item as a cursor.
 */
package com.brabedex.xingfan.lib.activity;

import android.view.View;
import android.widget.AbsListView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.services.ArticleService2;

import java.util.List;

class NovelObjectScrollListener implements AbsListView.OnScrollListener {
	final NovelObjectActivity activity;

	NovelObjectScrollListener(NovelObjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The scroll state is passed to the list on every change, whether or not more can be
		// loaded.
		activity.listView.setCurrentScrollState(scrollState);
		if (activity.listView.canLoadMore()) {
			boolean scollEnd = false;
			try {
				if (view.getPositionForView(activity.listView.getFootView()) == view.getLastVisiblePosition())
					scollEnd = true;
			} catch (Exception ex) {
				scollEnd = false;
			}
			// While loading, the list is disabled and the footer shown. extraKey takes the last
			// item's id, so the request continues after it. With an empty list, no request is
			// sent.
			if (scollEnd) {
				if (!activity.listView.isLoading()) {
					activity.listView.setEnabled(false);
					activity.listView.getFootView().setVisibility(View.VISIBLE);
					List items = activity.adapter.items2;
					if (items != null && items.size() > 0) {
						activity.extraKey = ((HomeTopBean) items.get(items.size() - 1)).getId();
						ArticleService2.getInstance().loadTopicPosts(activity, 1, activity.articleId, activity.extraKey);
					}
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

}
