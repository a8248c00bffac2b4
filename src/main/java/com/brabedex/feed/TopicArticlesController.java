/*
 * Holds the paging state for one topic's article list and starts the ArticlesLoadTask instances
 * that read and update it. The constructor wires the list's refresh and load-more listeners and an
 * empty adapter. refresh and reset restart from page 0 in replace mode. loadMore advances page and
 * appends, but is skipped while a load runs or after the last page.
 */
package com.brabedex.feed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brabedex.adapter2.TopicArticleAdapter;
import com.brabedex.view.custom.TTTopicArticlesListView;

public class TopicArticlesController {

	int topicId;
	TTTopicArticlesListView listView;
	/**
	 * Zero-based page last requested. After a failed reload ArticlesLoadTask may set it as low as
	 * -1, so the next loadMore asks for page 0.
	 */
	int page;
	boolean loading, loaded;
	View headerView;
	Context context;
	TextView titleView;

	public TopicArticlesController(TextView titleView,
			TTTopicArticlesListView listView, View headerView, int topicId) {
		this(listView, headerView, topicId);
		this.titleView = titleView;
	}
	
	public TopicArticlesController(TTTopicArticlesListView listView, View headerView,
			int topicId) {
		this.listView = listView;
		this.headerView = headerView;
		this.topicId = topicId;
		page = 0;
		loaded = false;
		loading = false;
		
		if (this.listView != null) {
			context = this.listView.getContext();
			listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
			listView.setOnRefreshListener(new TopicRefreshListener(this));
			listView.setOnLoadMoreListener(new TopicLoadMoreListener(this));
			TopicArticleAdapter adapter = new TopicArticleAdapter(listView,
					null);
			adapter.setHeaderView(headerView);
			this.listView.setAdapter(adapter);
		}

	}

	public void refresh() {
		if (listView != null) {
			// Resetting the list's load-more state is the only step refresh adds to reset.
			listView.resetLoadMore();
		}

		loading = loaded = false;
		page = 0;
		new ArticlesLoadTask(this, 0).start();
	}

	public void reset() {
		loading = loaded = false;
		page = 0;
		new ArticlesLoadTask(this, 0).start();
	}

	public void loadMore() {
		if (loaded || loading) {
			if (listView != null) {
				// Stops the list's load-more indicator even though no request is made.
				listView.stopLoadMore();
			}
			return;
		}
		page++;
		new ArticlesLoadTask(this, 1).start();
	}
}
