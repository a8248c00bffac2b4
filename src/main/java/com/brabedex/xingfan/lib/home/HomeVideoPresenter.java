/*
 * Drives the video tab's list the same way HomeOnePresenter drives the home tab. initViews shows
 * the cached first page from ArticleService2.VIDEO_URL, then requests page 0 through
 * loadType3Articles with this object as the listener. onResponse handles page 0 by ending the
 * refresh, rebuilding the banner, replacing the rows and rewriting the cache, and it appends later
 * pages. HomeVideoRefreshListener and HomeVideoScrollListener read and write the package-private
 * videoList, page and lastId; there is no requestedPage, so page is set from each response and
 * advanced only after a successful parse.
 */
package com.brabedex.xingfan.lib.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brabedex.adapter2.NovelListAdapter;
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
import com.brabedex.view.custom.HomeVideoListView;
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

public class HomeVideoPresenter implements ResponseListener {
	private Activity activity;
	private View rootView;
	private TTHomeViewPager viewPager;
	private boolean firstLoad;
	HomeVideoListView videoList;
	private NovelListAdapter videoAdapter;
	private HomeViewFlow viewFlow;
	private CircleFlowIndicator flowIndicator;
	private HomeTopBannerAdapter viewFlowAdapter;
	private LayersLayout layersLayout;
	private List topList;
	/**
	 * Next page to request; it is set from each response's page and incremented after a successful
	 * parse.
	 */
	int page = 0;
	String lastId = "";

	public HomeVideoPresenter(Activity activity, View rootView,
			TTHomeViewPager viewPager) {
		this.activity = activity;
		this.rootView = rootView;
		this.viewPager = viewPager;
		firstLoad = true;
		initViews();
	}

	/**
	 * The first call inflates a header sized to the screen width by half that width and adds it to
	 * the list once; later calls reuse that header with a new adapter. Null or empty input returns
	 * before the adapter's header flag is set.
	 */
	private void showTopBanner(List tops) {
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
			viewFlow.setSelection(3000);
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
			viewFlow.setSelection(3000);
			viewFlow.setViewPage(viewPager);
			flowIndicator.setVisibility(View.VISIBLE);
			if (tops.size() > 0) {
				viewFlow.startAutoFlow();
			}
			videoList.addHeaderView(headView);
			layersLayout.setView(viewFlow);
		}
		videoAdapter.setHeaderEnabled(true);
	}

	private void parseTop(JSONObject jsonObject) {
		try {
			if (jsonObject.has("top")) {
				JSONArray topArray = jsonObject.getJSONArray("top");
				topList = CommonUtils.jsonArrayToBeans(HomeTopBean.class,
						topArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This runs even without a "top" key, so a page 0 lacking that key rebuilds the banner
		// from the previous topList. Before any list has been parsed, the null value makes
		// showTopBanner return.
		showTopBanner(topList);
	}

	// page -1 means the data comes from the local cache
	private synchronized void parseMain(JSONObject jsonObject, int page) {
		List mainList = null;
		LogUtil.logWithTag("page", "page====getMainDate=====" + page);
		try {
			if (jsonObject.get("main") instanceof JSONArray) {
				mainList = new ArrayList();
				JSONArray jsonArray = jsonObject.getJSONArray("main");
				for (int i = 0; i < jsonArray.length(); i++) {
					HomeTopBean bean = new HomeTopBean();
					// Elements that are not objects still add an empty bean, keeping one row per
					// array element.
					if (jsonArray.get(i) instanceof JSONObject) {
						bean.setJson(jsonArray.getJSONObject(i));
					}
					mainList.add(bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		videoList.requestLayout();
		videoList.setEnabled(false);
		// A network page with no parsable "main" marks the list full and returns before the
		// adapter, so the rows already shown stay. Cached data (-1) continues past this check and
		// passes null to setData.
		if (mainList == null && page != -1) {
			videoList.onLoadMoreFinished();
			videoList.setFull(true);
			return;
		}
		// Fewer than 11 rows also marks the list full, but the rows are still set or appended
		// below; for example, page 1 with 6 rows appends 6 and stops further load-more.
		if (page != -1
				&& (mainList == null || (mainList != null && mainList.size() < 11))) {
			videoList.onLoadMoreFinished();
			videoList.setFull(true);
		}
		if (page == -1) {
			videoAdapter.setData(mainList);
		} else if (page == 0) {
			videoAdapter.setData(mainList);
		} else {
			videoAdapter.appendData(mainList);
		}

	}

	private void loadCache() {
		JSONObject jsonObject = FileUtil.readJsonObject(new File(
				ArticleService2.VIDEO_URL));
		if (jsonObject != null)
			parseMain(jsonObject, -1);
	}

	public void initViews() {
		videoList = (HomeVideoListView) rootView
				.findViewById(R.id.main_home_video_list);
		layersLayout = (LayersLayout) rootView
				.findViewById(R.id.layerslayout);
		videoAdapter = new NovelListAdapter(activity, true);
		videoList.setAdapter(videoAdapter);
		videoList.setRefreshable(true);
		videoList.setLoadmoreable(true);
		videoList.setOnLoadAndRefreshListener(new HomeVideoRefreshListener(this));
		videoList.setOnScrollListener(new HomeVideoScrollListener(this));
		// The cache is parsed before the network request so the list has rows before page 0
		// arrives.
		loadCache();
		// lastId is emptied so that page 0 is requested without a cursor.
		lastId = "";
		ArticleService2.getInstance().loadType3Articles(this, 0, lastId);
	}

	@Override
	public void onResponse(int requestCode, HttpResponse2 response) {
		try {
			// page is set before the status check, so after a failure it holds the failed page and
			// the next scroll asks for that page again.
			page = response.getPage();
			LogUtil.logInfo("==response.getStatus()==" + response.getStatus());
			// Data that is not a JSONObject takes the failure path even when the status is 0.
			if (response.getStatus() == 0 && response.getData() instanceof JSONObject) {
				JSONObject jsonObject = (JSONObject) response.getData();
				if (page == 0) {
					videoList.onRefreshComplete();
					parseTop(jsonObject);
					parseMain(jsonObject, page);
				} else {
					parseMain(jsonObject, page);
				}
				if (page == 0)
					FileUtil.writeString(jsonObject.toString(),
							new File(ArticleService2.VIDEO_URL));
				// If "last" is missing, the exception skips page++, so the same page is requested
				// next time even though its rows were already parsed.
				lastId = jsonObject.getString("last");
				page++;
			} else {
				videoList.setEnabled(true);
				if (page == 0)
					videoList.onRefreshComplete();
				else
					videoList.onLoadMoreFinished();
				// A -500 status also closes the load-more footer and shows the loading-failure
				// toast.
				if (response.getStatus() == -500) {
					videoList.onLoadMoreFinished();
					ToastUtil.showToast(activity, AppConfig.loadingFail);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
