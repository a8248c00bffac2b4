/*
 * Fetches one page of a topic's articles off the UI thread and writes the outcome into the
 * TopicArticlesController fields it shares. doInBackground requests controller.page, turns a
 * status-0 reply into HomeTopBean rows and posts the topic brief to the main thread for the title.
 * applyResult then replaces (mode 0) or appends (mode 1) the adapter rows, clears loading, marks
 * the feed loaded on a short page and stops the list's refresh and load-more indicators. The
 * controller sets page before starting the task, and a failure can move it back.
 */
package com.brabedex.feed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.brabedex.adapter2.TopicArticleAdapter;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.DateUtil;
import com.brabedex.util.HttpUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.util.NetworkUtil;
import com.brabedex.util.http.RequestFactory;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ArticlesLoadTask extends AsyncTask<Void, Void, String> {

	final TopicArticlesController controller;
	private List topics;
	private boolean success;
	/**
	 * 0 is a reload that replaces the rows and 1 is a load-more that appends them; any other value
	 * leaves the adapter untouched.
	 */
	private int mode;

	public ArticlesLoadTask(TopicArticlesController controller, int mode) {
		super();
		this.controller = controller;
		this.mode = mode;
		this.success = false;
	}

	@Override
	protected String doInBackground(Void... params) {
		boolean networkAvailable = true;
		JSONObject result = null;
		topics = null;
		if (NetworkUtil.isNetworkAvailable(controller.context)) {
			result = HttpUtils.fetchJson(RequestFactory.topicArticles(
					controller.topicId, controller.page));
		} else {
			networkAvailable = false;
		}
		// roll a load-more's page back so the same page is requested next time
		if (result == null && mode == 1) {
			controller.page--;
		}
		try {
			// Only status 0 counts as success. A null result, a non-zero status or a JSONException
			// from a missing key leaves success false.
			if (result != null && result.getInt("status") == 0) {
				success = true;
				if (controller.titleView != null && result.has("meta")) {
					JSONObject meta = result.getJSONObject("meta");
					if (meta != null && meta.has("topic")) {
						JSONObject comu = meta.getJSONObject("topic")
								.getJSONObject("comuBrief");
						// Posted to the main thread because this code runs off the UI thread.
						new Handler(Looper.getMainLooper()).post(new BoldDescriptionRunnable(
								this, comu));
					}
				}
				// When data is not an array, topics stays null, and applyResult treats that as the
				// end of the feed.
				if (result.get("data") instanceof JSONArray) {
					topics = CommonUtils.jsonArrayToBeans(
							HomeTopBean.class, result.getJSONArray("data"));
				}
				LogUtil.logWithTag("GetDataTask", "newArticles has values");
				if (networkAvailable) {
					int currentPage = controller.page;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void start() {
		execute();
	}

	@Override
	protected void onPreExecute() {
		// Set on the UI thread before doInBackground runs, so loadMore ignores calls while this
		// task is in flight.
		controller.loading = true;
	}

	@Override
	protected void onPostExecute(String result) {
		applyResult(result);
	}

	protected void applyResult(String result) {
		// A failed reload keeps the rows shown, so page goes back to the last page they hold (-1
		// when none) and the next load-more asks for the page after them.
		if (!success && mode == 0 && controller.listView != null) {
			TopicArticleAdapter shown = controller.listView.getTTTopicArticlesAdapter();
			// One row is subtracted when a header view is set, because the header is counted in
			// getCount.
			int rows = shown == null ? 0
					: shown.getCount() - (controller.headerView != null ? 1 : 0);
			// With 20 rows to a page, 45 rows give (45 + 19) / 20 - 1 = 2, 40 rows give 1, and 0
			// rows give -1.
			controller.page = (rows + 19) / 20 - 1;
		}
		if (success && topics != null && controller.listView != null) {
			TopicArticleAdapter adapter = controller.listView
					.getTTTopicArticlesAdapter();
			if (adapter == null) {
				adapter = new TopicArticleAdapter(controller.listView, null);
				adapter.setHeaderView(controller.headerView);
			}
			switch (mode) {
				case 0:
					adapter.setData(topics);
					break;
				case 1:
					adapter.appendData(topics);
					break;
			}
		}

		// Cleared on every outcome, so loadMore can run again unless loaded is set below.
		controller.loading = false;
		// A successful page with fewer than 20 rows, or with no array, is taken as the last one,
		// and loaded blocks loadMore until refresh or reset clears it.
		if (success && (topics == null || topics.size() < 20)) {
			controller.loaded = true;
			if (controller.listView != null) {
				controller.listView.setLoadState(1, true);
			}
		}
		if (success && controller.listView != null) {
			controller.listView.setRefreshTime(DateUtil.now());
		}

		if (controller.listView != null) {
			controller.listView.stopRefresh();
			controller.listView.stopLoadMore();
		}
	}

}
