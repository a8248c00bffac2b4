/*
 * Presenter for the information page. It fills a pull-to-refresh article list, a top banner header
 * and a route entry from JSON fetched through ArticleService2. On construction it shows the cached
 * copy of the last first page from a file and then requests page 0. Later requests come from
 * InformationRefreshListener and InformationScrollListener, and every reply lands in onResponse.
 * The fields page, lastPage and lastCursor are shared with those listeners to track the next page,
 * block duplicate requests and carry the server's "last" cursor.
 */
package com.brabedex.xingfan.lib.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.square.RoutesBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.ArticleService2;
import com.brabedex.adapter2.TopicListAdapter;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.FileUtil;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.HomeInformationListView;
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

public class InformationTab implements ResponseListener {
	private Activity activity;
	private View view;
	HomeInformationListView listView;
	private TopicListAdapter adapter;
	/**
	 * The next page to request. It is taken from each reply and incremented after a success.
	 */
	int page = 0;
	/**
	 * The "last" value from the latest successful reply, sent with the next request. It is reset
	 * to empty on refresh.
	 */
	String lastCursor = "";
	private HomeViewFlow viewFlow;
	private CircleFlowIndicator flowIndicator;
	private HomeTopBannerAdapter flowAdapter;
	/**
	 * -1 before any reply. The scroll listener raises it to match page before a load-more request
	 * and does not request while the two are equal. A failed reply lowers it by one.
	 */
	int lastPage = -1;
	private LayersLayout layersLayout;
	private List topList;
	private boolean initialized;
	private TTHomeViewPager viewPager;
	
	public InformationTab(Activity mainActivityTab, View view,
			TTHomeViewPager viewPager) {
		this.activity = mainActivityTab;
		this.view = view;
		this.viewPager = viewPager;
		initialized = true;
		initViews();
	}

	/**
	 * The cache is shown before the network request, so the list has content while the reply is
	 * pending. The cache pass uses page -1, so it neither appends nor marks the list full.
	 */
	private void initViews() {
		listView = (HomeInformationListView) view.findViewById(R.id.home_information_list);
		layersLayout = (LayersLayout) view.findViewById(R.id.layerslayout);
		adapter = new TopicListAdapter(activity);
		listView.setAdapter(adapter);
		listView.setRefreshable(true);
		listView.setLoadmoreable(true);
		listView.setOnLoadAndRefreshListener(new InformationRefreshListener(this));
		listView.setOnScrollListener(new InformationScrollListener(this));
		// 加载本地缓存
		loadCache();
		// 加载服务器
		ArticleService2.getInstance().loadArticles(this, 0, "");
	}

	private void loadCache() {
		// The cache file path is ArticleService2.INFORMATION_URL. A null result skips the cache.
		JSONObject jsonObject = FileUtil.readJson(new File(ArticleService2.INFORMATION_URL));
		if (jsonObject != null) {
			loadMainData(jsonObject, -1);
		}
	}

	/**
	 * A null or empty list leaves any existing banner as it is. The first non-empty call inflates
	 * the header, sizes the flow to the screen width by half that width (for example 1080 × 540),
	 * adds it to the list and hands it to layersLayout. Later calls stop the auto timer and swap
	 * in a new adapter on the same header, so the header is added only once.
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
		adapter.setShowHeader(true);
	}

	/**
	 * A missing "top" key leaves the banner unchanged. A JSON error is printed and skipped.
	 */
	private void parseTop(JSONObject invitationsObject) {
		try {
			if (invitationsObject.has("top")) {
				JSONArray topJsonArray = null;
				topJsonArray = invitationsObject.getJSONArray("top");
				topList = CommonUtils.jsonArrayToBeans(HomeTopBean.class, topJsonArray);
				bindTopBanner(topList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one HomeTopBean per element of "main". A non-object element still adds an empty bean,
	 * so positions match the array. If "main" is missing, get throws and dataList stays null; if
	 * it is not an array, dataList also stays null. Page -1 (the cache) and page 0 replace the
	 * list, and page 0 also clears the full flag; higher pages append. For any page other than -1,
	 * fewer than 11 items, or none parsed, ends load-more and marks the list full. For example, a
	 * reply of 8 items stops further paging.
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
			adapter.setTopics(dataList);
		} else if (page == 0) {
			adapter.setTopics(dataList);
			listView.setFull(false);
		} else {
			adapter.appendTopics(dataList);
		}
		if (page != -1
				&& (dataList == null || (dataList != null && dataList.size() < 11))) {
			listView.onLoadMoreComplete();
			listView.setFull(true);
		}
	}

	/**
	 * The single "route" object is wrapped in a one-element list for the adapter. With no "route"
	 * key, the adapter's routes are left as they are.
	 */
	private void parseRoute(JSONObject invitationsObject) {
		try {
			if (invitationsObject.has("route")) {
				JSONObject routeJsonObject = invitationsObject.getJSONObject("route");
				RoutesBean routesBean = new RoutesBean();
				routesBean.setJson(routeJsonObject);
 				List<RoutesBean> routesBeans = new ArrayList<RoutesBean>();
				routesBeans.add(routesBean);
				adapter.setRoutes(routesBeans);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * page is read from the reply first, so one handler serves both refresh and load-more. With
	 * status 0, page 0 ends the refresh, rebuilds the banner, the list and the route, and caches
	 * the raw JSON; other pages only append. Then lastPage records this page and page moves on by
	 * one. A missing "last" makes getString throw after the data is shown, leaving page advanced
	 * but the cursor unchanged. Any other status rolls lastPage back by one, re-enables the list
	 * and ends the matching spinner. Status -500 also ends load-more and shows a failure toast.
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
					parseRoute(rootObject);
				} else {
					loadMainData(rootObject, page);
				}
				if (page == 0) {
					// Only page 0 is saved, so the cache holds a first page, which matches
					// loadCache's replace with page -1.
					FileUtil.saveString(rootObject.toString(), new File(ArticleService2.INFORMATION_URL));
				}
				lastPage = page;
				page = page + 1;
				// 游标赋值
				lastCursor = rootObject.getString("last");
			} else {
				lastPage = lastPage - 1;
				listView.setEnabled(true);
				if (page == 0) {
					listView.onRefreshComplete();
				} else {
					listView.onLoadMoreComplete();
				}
				if(response.getStatus() == -500){	
					listView.onLoadMoreComplete();
					ToastUtil.showToast(activity, AppConfig.loadingFail);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
