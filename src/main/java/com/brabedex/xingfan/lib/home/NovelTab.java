/*
 * Presenter for the novel page, run like InformationTab but with NovelListAdapter, loadTopicList
 * and the cache file at ArticleService2.NOVEL_URL. It has no route entry and no lastPage counter.
 * It shows the cached first page and then requests page 0. NovelRefreshListener restarts from page
 * 0, a HomeFootScrollListener receives the list's scroll events, and every reply comes back to
 * onResponse, which updates page and lastCursor.
 */
package com.brabedex.xingfan.lib.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.ArticleService2;
import com.brabedex.adapter2.NovelListAdapter;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.FileUtil;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.HomeNovelListView;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.view.viewflow.CircleFlowIndicator;
import com.brabedex.view.viewflow.HomeTopBannerAdapter;
import com.brabedex.view.viewflow.HomeViewFlow;
import com.brabedex.view.viewflow.LayersLayout;
import com.brabedex.xingfan.lib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelTab implements ResponseListener {
	private Activity activity;
	private View view;
	HomeNovelListView listView;
	private NovelListAdapter adapter;
	/**
	 * The next page to request. It is taken from each reply and incremented after a success.
	 */
	int page = 0;
	/**
	 * The "last" value from the latest successful reply, used as the cursor for the next request.
	 */
	String lastCursor = "";
	private HomeViewFlow viewFlow;
	private CircleFlowIndicator flowIndicator;
	private HomeTopBannerAdapter flowAdapter;
	private LayersLayout layersLayout;
	private List topList;
	private boolean initialized;
	private TTHomeViewPager viewPager;

	public NovelTab(Activity mainActivityTab, View view,
			TTHomeViewPager viewPager) {
		this.activity = mainActivityTab;
		this.view = view;
		this.viewPager = viewPager;
		initialized = true;
		initViews();
	}

	/**
	 * Uses the same banner logic as InformationTab. A null or empty list returns early, the first
	 * real list inflates and adds the header once, and later lists swap the adapter. It ends by
	 * enabling the adapter's header.
	 */
	private void bindTopBanner(List topList) {
		if (topList == null || (topList != null && topList.size() == 0)) {
			return;
		}
		if (flowAdapter != null) {
			viewFlow.stopAutoFlowTimer();
			flowAdapter = new HomeTopBannerAdapter(activity, topList);
			viewFlow.setAdapter(flowAdapter);
			viewFlow.setFlowIndicator(flowIndicator);
			viewFlow.setmSideBuffer(topList.size());
			viewFlow.setTimeSpan(4000);
			viewFlow.setSelection(3000);
			flowIndicator.setVisibility(View.VISIBLE);
			viewFlow.setViewPage(viewPager);
			if (topList.size() > 0) {
				viewFlow.startAutoFlowTimer();
			}
		} else {
			View headerView = LayoutInflater.from(activity).inflate(R.layout.home_head_viewflow, null);
			viewFlow = (HomeViewFlow) headerView.findViewById(R.id.exchange_ad_viewflow);
			viewFlow.setLayoutParams(new RelativeLayout.LayoutParams(
					ScreenUtil.screenWidth, ScreenUtil.screenWidth / 2));
			flowIndicator = (CircleFlowIndicator) headerView.findViewById(R.id.exchange_ad_indicator);
			flowAdapter = new HomeTopBannerAdapter(activity, topList);
			viewFlow.setAdapter(flowAdapter);
			viewFlow.setFlowIndicator(flowIndicator);
			viewFlow.setmSideBuffer(topList.size());
			viewFlow.setTimeSpan(4000);
			viewFlow.setSelection(3000);
			viewFlow.setViewPage(viewPager);

			flowIndicator.setVisibility(View.VISIBLE);
			if (topList.size() > 0) {
				viewFlow.startAutoFlowTimer();
			}
			listView.addHeaderView(headerView);
			layersLayout.setView(viewFlow);
		}
		adapter.setHeaderEnabled(true);
	}

	/**
	 * bindTopBanner runs even without a "top" key, so it rebinds whatever topList holds from an
	 * earlier reply. If there is none, its guard returns.
	 */
	private void parseTop(JSONObject invitationsObject) {
		try {
			if (invitationsObject.has("top")) {
				JSONArray topJsonArray = null;
				topJsonArray = invitationsObject.getJSONArray("top");
				topList = CommonUtils.jsonArrayToBeans(HomeTopBean.class,
						topJsonArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		bindTopBanner(topList);
	}

	/**
	 * Parses "main" the same way InformationTab does. Page 0 clears the full flag only when
	 * exactly 20 items come back; any other count keeps the earlier flag. For pages other than -1,
	 * fewer than 11 items ends load-more and marks the list full. For example, 15 items on page 0
	 * neither clears nor sets the flag.
	 */
	private synchronized void loadMainData(JSONObject rootObjectMain, int page) {
		LogUtil.logWithTag("page", "page====getMainDate=====" + page);
		List dataList = null;
		try {
			Object main = rootObjectMain.get("main");
			if (main instanceof JSONArray) {
				dataList = new ArrayList();
				JSONArray array = rootObjectMain.getJSONArray("main");
				for (int i = 0; i < array.length(); i++) {
					HomeTopBean bean = new HomeTopBean();
					Object object = array.get(i);
					if (object instanceof JSONObject) {
						JSONObject jsonObject = array.getJSONObject(i);
						bean.setJson(jsonObject);
					}
					dataList.add(bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		listView.requestLayout();
		listView.setEnabled(false);
		if (page == -1) {
			adapter.setData(dataList);
		} else if (page == 0) {
			adapter.setData(dataList);
			if (dataList != null && dataList.size() == 20) {
				listView.setFull(false);
			}
		} else {
			adapter.appendData(dataList);
		}
		if (page != -1
				&& (dataList == null || (dataList != null && dataList.size() < 11))) {
			listView.onLoadMoreComplete();
			listView.setFull(true);
		}

	}
	
	/**
	 * A null result from the file at ArticleService2.NOVEL_URL skips the cache.
	 */
	private void loadCache() {
		JSONObject jsonObject = FileUtil.readJson(new File(ArticleService2.NOVEL_URL));
		if (jsonObject != null) {
			loadMainData(jsonObject, -1);
		}
	}

	/**
	 * Wires the list, shows the cache and then requests page 0 with an empty cursor.
	 */
	public void initViews() {
		listView = (HomeNovelListView) view.findViewById(R.id.main_home_novel_list);
		layersLayout = (LayersLayout) view.findViewById(R.id.layerslayout);
		adapter = new NovelListAdapter(activity);
		listView.setAdapter(adapter);
		listView.setRefreshable(true);
		listView.setLoadmoreable(true);
		listView.setOnLoadAndRefreshListener(new NovelRefreshListener(this));
		listView.setOnScrollListener(new HomeFootScrollListener(this));
		// 加载本地缓存
		loadCache();
		// 加载服务器
		lastCursor = "";
		ArticleService2.getInstance().loadTopicList(this, 0, "");
	}

	/**
	 * Same success path as InformationTab, without the route and lastPage steps. A missing "last"
	 * makes getString throw after page has already advanced. Any non-zero status re-enables the
	 * list, ends the refresh spinner for page 0, shows a failure toast and ends load-more.
	 */
	@Override
	public void onResponse(int id, HttpResponse2 response) {
		try {
			JSONObject rootObject = (JSONObject) response.getData();
			page = response.getPage();
			if (response.getStatus() == 0) {
				if (page == 0) {
					listView.onRefreshComplete();
					parseTop(rootObject);
					loadMainData(rootObject, page);
				} else {
					loadMainData(rootObject, page);
				}
				if (page == 0) {
					FileUtil.saveString(rootObject.toString(), new File(ArticleService2.NOVEL_URL));
				}
				page = page + 1;
				// 游标赋值
				lastCursor = rootObject.getString("last");
			} else {
				listView.setEnabled(true);
				if (page == 0) {
					listView.onRefreshComplete();
				}
				ToastUtil.showToast(activity, AppConfig.loadingFail);
				listView.onLoadMoreComplete();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
