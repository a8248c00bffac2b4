/*
 * Backs one tab of a video pager in one of three modes chosen at construction: 0 binds a
 * TTVideoListView of articles with load-more, 1 fills a description text, and 2 binds a plain
 * comment ListView. Requests go through GroupService or CommentService with this object as the
 * ResponseListener. onResponse routes each reply by request id: 1301 fills the comment adapter,
 * and 2011 binds an article page and advances page. Each view field is set only in its own mode,
 * so methods that touch listView or adapter depend on the matching mode.
 */
package com.brabedex.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.adapter.CommentAdapter;
import com.brabedex.adapter2.VideoListAdapter;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.callback.PageChangeListener;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.CommentService;
import com.brabedex.services.GroupService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.TTVideoListView;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.view.slidingtabbar.TabItemInfo;
import com.brabedex.view.slidingtabbar.TabPage;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;

import java.util.List;

import org.json.JSONArray;

@SuppressLint("NewApi")
public class VideoListPage implements ResponseListener, TabPage {

	private final String TAG = "GetVideoObjectDataUtil";
	private TabItemInfo tabHost;
	private int mode;
	BaseActivity session;
	private Context context;
	private View rootView;
	private CommentAdapter adapter;
	private ListView listViewRaw;
	private TTVideoListView listView;
	private PageChangeListener callback;
	private TTHomeViewPager pager;
	private List items;
	/**
	 * Next article page for refreshList to request; each successful 2011 reply sets it to that
	 * reply's page plus one.
	 */
	private int page = 0;

	public VideoListPage(TTHomeViewPager pager, final TabItemInfo tabHost,
			final int mode, PageChangeListener callback,
			BaseActivity session) {
		this.pager = pager;
		this.tabHost = tabHost;
		this.mode = mode;
		this.callback = callback;
		this.session = session;
		switch (this.mode) {
		case 0:
			this.rootView = tabHost.getContentView();
			listView = (TTVideoListView) this.rootView
					.findViewById(R.id.tttalv_videoview_list_content);
			if (listView != null) {
				context = listView.getContext();
				VideoListAdapter videoList = new VideoListAdapter(context);
				listView.setAdapter(videoList);
				listView.setPullRefreshEnable(false);
				listView
						.setLoadMoreEnable(true);
				listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
				listView.setOnRefreshListener(new VideoRefreshListener(this));
				listView.setOnLoadMoreListener(new VideoLoadMoreListener(this));
				listView.setCallBack(callback);
			}
			break;
		case 1:
			TextView description = (TextView) tabHost.getContentView().findViewById(
					R.id.prager_videoview_tv_des);
			description.setText(tabHost.getDescription());
			break;
		case 2:
			this.rootView = tabHost.getContentView();
			listViewRaw = (ListView) this.rootView
					.findViewById(R.id.pager_videoview_comment_list);
			adapter = new CommentAdapter(session);
			listViewRaw.setAdapter(adapter);
			break;

		}
	}

	public void onRefresh() {

	}

	/**
	 * Disables the list, then requests this tab's topic articles at page, with the reply going to
	 * onResponse.
	 */
	public void refreshList() {
		listView.setEnabled(false);
		GroupService.getInstance().loadTopicArticles(tabHost.getId(), this, page);
	}

	/**
	 * Turns a page of JSON into HomeTopBean rows. Page 0 replaces the adapter's rows and reports
	 * the first row to callback; any other page appends.
	 */
	private void bindItems(JSONArray data, int page) {
		items = CommonUtils.jsonArrayToBeans(HomeTopBean.class, data);

		// An empty page marks the list as fully loaded, but its rows are still passed to the
		// adapter below.
		if (items.size() < 1) {
			listView.setLoadState(1, true);
		}

		if (page == 0) {
			listView.getAdapter().setBeans(items);
			if (items != null && items.size() > 0) {
				HomeTopBean firstBean = (HomeTopBean) items.get(0);
				if (callback != null)
					callback.onItemLoaded(firstBean);
			} else {
				// An empty first page shows a short failure toast instead of calling callback.
				Toast.makeText(session, "加载失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			listView.getAdapter().appendBeans(items);
		}
	}

	public CommentAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Mode 0 requests page 0 of topic articles for vid and mode 2 requests page 0 of its comments;
	 * mode 1 sends nothing.
	 */
	public void loadComments(int vid) {
		switch (mode) {
		case 0:
			GroupService.getInstance().loadTopicArticles(vid, this, 0);
			break;
		case 2:
			CommentService.getInstance().loadComments(vid, 0, this, session);
			break;
		}
	}

	@Override
	public void onResponse(int id, HttpResponse2 res) {
		// Any exception in here is caught and ignored, including one from a view that is unset in
		// the current mode.
		try {
			// The cast runs before the id switch, so data that is neither null nor a JSONArray
			// ends in the catch for every id.
			final JSONArray data = (JSONArray) res.getData();
			switch (id) {
			case 1301:
				if (res.getStatus() == 0) {
					List<CommentDataBean> comments = CommonUtils
							.jsonArrayToBeans(CommentDataBean.class,
									(JSONArray) res.getData());
					// Comments replace the adapter's items and the tab is marked loaded.
					adapter.setItems(comments);
					tabHost.setLoaded(true);
				} else {
					ToastUtil.showToast(context,
							CommonUtils.getErrorMessage(res));
				}
				break;
			case 2011:

				if (res.getStatus() == 0) {
					// A reply for page 2 sets page to 3 and appends its rows, so the next
					// refreshList asks for page 3.
					page = res.getPage() + 1;
					bindItems(data, res.getPage());
				} else {
					ToastUtil.showToast(context,
							CommonUtils.getErrorMessage(res));
					// On failure only the load-more indicator is stopped, and page keeps its value
					// for a retry.
					listView.stopLoadMore();
				}
				break;
			}
		} catch (Exception ex) {

		}
	}

	@Override
	public TabItemInfo getTabItem() {
		return tabHost;
	}

}
