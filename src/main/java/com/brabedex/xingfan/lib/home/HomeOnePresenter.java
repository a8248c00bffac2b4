/*
 * Drives the home tab's list. The constructor builds the views, shows the cached first page from
 * the file at ArticleService2.HOME_URL, then requests page 0 with this object as the
 * ResponseListener. onResponse routes each result: page 0 ends the pull-to-refresh, rebuilds the
 * top banner, replaces the rows and is written back to the cache file, while later pages are
 * appended. The package-private homeList, page, requestedPage and lastId are read and written by
 * HomeOneRefreshListener and HomeOneScrollListener, which start the refresh and load-more
 * requests.
 */
package com.brabedex.xingfan.lib.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brabedex.adapter2.HomeTopAdapter;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.ArticleService2;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.FileUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.view.custom.HomeListView;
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

public class HomeOnePresenter implements ResponseListener {
	private Activity activity;
	private View rootView;
	private TTHomeViewPager viewPager;
	private boolean firstLoad;
	HomeListView homeList;
	private HomeTopAdapter homeAdapter;
	private HomeViewFlow viewFlow;
	private CircleFlowIndicator flowIndicator;
	private HomeTopBannerAdapter viewFlowAdapter;
	private LayersLayout layersLayout;
	private List topList;
	/**
	 * page is the next page to ask for and requestedPage the last one asked for or received; the
	 * scroll listener only sends a request while they differ. Trace: they start at 0 and -1, and
	 * page 0 arriving makes them 1 and 0. A scroll then requests page 1 and sets requestedPage to
	 * 1, and further scrolls send nothing until the response moves page to 2.
	 */
	int page = 0, requestedPage = -1;
	/**
	 * Cursor taken from the last response's "last" field and sent with the next page request; it
	 * is empty for page 0.
	 */
	String lastId = "";

	public HomeOnePresenter(Activity activity, View rootView,
			TTHomeViewPager viewPager) {
		this.activity = activity;
		this.rootView = rootView;
		this.viewPager = viewPager;
		firstLoad = true;
		initViews();
	} 

	/**
	 * On the first call, while no adapter exists, this inflates the banner header, sizes it to the
	 * screen width by half that width (1080 wide gives 540 high), adds it to the list and hands it
	 * to layersLayout. Later calls reuse that header, stopping auto-flow and swapping in a new
	 * adapter, so the header is added to the list only once.
	 */
	private void showTopBanner(List tops) {
		// A null or empty list returns before setHasHeader and leaves any existing banner as it
		// was.
		if (tops == null || tops != null && tops.size() == 0) {
			return;    
		} 
		if (viewFlowAdapter != null) {
			viewFlow.stopAutoFlow();
			viewFlowAdapter = new HomeTopBannerAdapter(activity, tops);
				viewFlow.setAdapter(viewFlowAdapter);
			viewFlow.setFlowIndicator(flowIndicator);
			viewFlow.setmSideBuffer(tops.size());
			viewFlow.setTimeSpan(4000); 
			viewFlow.setSelection(3000 );
			flowIndicator.setVisibility(View.VISIBLE);
			viewFlow.setViewPage(viewPager);
			if (tops.size() > 0) {
				viewFlow.startAutoFlow();
			}
		} else {
			View headView = LayoutInflater.from(activity).inflate(
					R.layout.home_head_viewflow, null);
			viewFlow = (HomeViewFlow) headView
					.findViewById(R.id.exchange_ad_viewflow);
			viewFlow.setLayoutParams(new RelativeLayout.LayoutParams(
					ScreenUtil.screenWidth, ScreenUtil.screenWidth / 2));
			flowIndicator = (CircleFlowIndicator) headView
					.findViewById(R.id.exchange_ad_indicator);
			viewFlowAdapter = new HomeTopBannerAdapter(activity, tops);
				viewFlow.setAdapter(viewFlowAdapter);
			viewFlow.setFlowIndicator(flowIndicator);
			viewFlow.setmSideBuffer(tops.size());
			viewFlow.setTimeSpan(4000);
			viewFlow.setSelection(3000 );
			viewFlow.setViewPage(viewPager);
			flowIndicator.setVisibility(View.VISIBLE);
			if (tops.size() > 0) {
				viewFlow.startAutoFlow();
			}
			homeList.addHeaderView(headView);
			layersLayout.setView(viewFlow);
		}
		homeAdapter.setHasHeader(true);
	}

	private void parseTop(JSONObject jsonObject) {
		try {
			// Without a "top" key the banner stays as it was; a parse error is only printed.
			if (jsonObject.has("top")) {
				JSONArray topArray = jsonObject.getJSONArray("top");
				LogUtil.logInfo("topArray===" + topArray.toString());
				topList = CommonUtils.jsonArrayToBeans(HomeTopBean.class,
						topArray);
				showTopBanner(topList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// page -1 means the data comes from the local cache
	private void parseMain(JSONObject jsonObject, int page) {
		List mainList = null;
		LogUtil.logWithTag("page", "page====getMainDate=====" + page);
		try {
			// A missing "main" key makes get throw and a non-array value skips the block; either
			// way mainList stays null.
			if (jsonObject.get("main") instanceof JSONArray) {
				mainList = new ArrayList();
				JSONArray jsonArray = jsonObject.getJSONArray("main");
				for (int i = 0; i < jsonArray.length(); i++) {
					HomeTopBean bean = new HomeTopBean();
					// Elements that are not objects still add an empty bean, so the row count
					// always equals the array length.
					if (jsonArray.get(i) instanceof JSONObject) {
						bean.setJson(jsonArray.getJSONObject(i));
					}
					mainList.add(bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		homeList.requestLayout();
		homeList.setEnabled(false);
		if (page == -1) {
			homeAdapter.setItems(mainList);
		} else if (page == 0) {
			homeAdapter.setItems(mainList);
			homeList.setFull(false);
		} else {
			homeAdapter.addItems(mainList);
		}
		// A network page with no list or fewer than 11 rows ends loading and marks the list full,
		// which stops the scroll listener; for example, page 2 with 8 rows sets full. Page 0
		// clears full just above, so a refresh reopens load-more unless its own page is short.
		// Cached data (-1) never changes full.
		if (page != -1 && (mainList == null || (mainList != null && mainList.size() < 11))) {
			homeList.onLoadMoreFinished();
			homeList.setFull(true);
		} 
	}

	private void initViews() {
		homeList = (HomeListView) rootView.findViewById(R.id.main_home_one_list);
		layersLayout = (LayersLayout) rootView
				.findViewById(R.id.layerslayout);
		homeAdapter = new HomeTopAdapter(activity);
		homeList.setAdapter(homeAdapter);
		homeList.setRefreshable(true);
		homeList.setLoadmoreable(true);
		homeList.setOnLoadAndRefreshListener(new HomeOneRefreshListener(this));
		homeList.setOnScrollListener(new HomeOneScrollListener(this));
		// The cache is parsed first so the list has rows before the network page 0 replaces them.
		loadCache();
		ArticleService2.getInstance().loadUsersTopics(this, 0, lastId);
	}

	private void loadCache() {
		JSONObject jsonObject = FileUtil.readJsonObject(new File(
				ArticleService2.HOME_URL));
		if (jsonObject != null)
			parseMain(jsonObject, -1);  
	}

 
	public void onResume() {
		// back from the screen a row opened: that row may open it again
		homeList.lastClickedPosition = -1;
	}

 
	@Override
	public void onResponse(int requestCode, HttpResponse2 response) {
		try {
			JSONObject jsonObject = (JSONObject) response.getData();
			// page is taken from the response on both branches, so a failed response leaves page
			// at the failed page's number.
			page = response.getPage();
			if (response.getStatus() == 0) {
				if (page == 0) {
					homeList.onRefreshComplete();
					parseTop(jsonObject);
					parseMain(jsonObject, page);
				} else {
					parseMain(jsonObject, page);
				}
				if (page == 0)
					FileUtil.writeString(jsonObject.toString(),
							new File(ArticleService2.HOME_URL));
				requestedPage = page;
				// Setting requestedPage to page and then raising page reopens the scroll
				// listener's guard for the following page.
				page++;
				// page has already advanced when a missing "last" throws here; lastId then keeps
				// the previous cursor.
				lastId = jsonObject.getString("last");
			} else {
				// Dropping requestedPage below page lets the next scroll retry: after a failed
				// page 1, page is 1 and requestedPage falls from 1 to 0.
				requestedPage--;
				homeList.setEnabled(true);
				if (page == 0)
					homeList.onRefreshComplete();
				else
					homeList.onLoadMoreFinished();
				// A -500 status also closes the load-more footer, even after a failed page 0, and
				// shows the loading-failure toast.
				if (response.getStatus() == -500) {
					homeList.onLoadMoreFinished();
					ToastUtil.showToast(activity, AppConfig.loadingFail);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
  
}
