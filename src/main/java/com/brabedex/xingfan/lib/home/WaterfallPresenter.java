/*
 * Feeds the photo waterfall list. initViews enables pull-up loading only, shows the cached page
 * from ArticleService2.PHOTO_URL and requests page 0 with an empty cursor. Each pull-up calls
 * onLoadMore, which asks for page requestedPage after lastId. onResponse stores the new cursor,
 * passes the rows to parseMain with the response's page number and counts the success in
 * requestedPage.
 */
package com.brabedex.xingfan.lib.home;

import android.app.Activity;
import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.ArticleService2;
import com.brabedex.util.FileUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.util.LogUtil;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.view.waterfall.WaterfallAdapter;
import com.brabedex.view.waterfall.view.XListView;
import com.brabedex.view.waterfall.view.XListViewListener;
import com.brabedex.xingfan.lib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaterfallPresenter implements ResponseListener, XListViewListener {
	private Activity activity;
	private View rootView;
	private TTHomeViewPager viewPager;
	private WaterfallAdapter waterfallAdapter;
	private XListView listView = null;
	/**
	 * Count of successful responses, which is also the next page to ask for: after page 0 arrives
	 * it is 1, so the first pull-up requests page 1.
	 */
	private int requestedPage = 0;
	private String lastId;
 
	public WaterfallPresenter(Activity activity, View rootView,
			TTHomeViewPager viewPager) {
		this.activity = activity;
		this.rootView = rootView;
		this.viewPager = viewPager;
		initViews();
	}

	// page -1 means the data comes from the local cache
	private synchronized void  parseMain(JSONObject jsonObject, int page) { 
		List mainList = null;
		LogUtil.logWithTag("page", "page====getMainDate=====" + page);
		// A missing "main" key throws and a non-array value skips the block, leaving mainList
		// null.
		try {
			if (jsonObject.get("main") instanceof JSONArray) {
				mainList = new ArrayList();
				JSONArray jsonArray = jsonObject.getJSONArray("main");
				for (int i = 0; i < jsonArray.length(); i++) {
					HomeTopBean bean = new HomeTopBean( );
					if (jsonArray.get(i) instanceof JSONObject) {
						bean.setJson(jsonArray.getJSONObject(i));
					}
					mainList.add(bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace(); 
		}
		// The footer's loading state ends on every parse, cached data included.
		listView.stopLoadMore();
		// Whether rows are replaced or appended depends on the page the response carries, not on
		// requestedPage.
		if (page == -1) {
			 waterfallAdapter.setItems(mainList);
		} else if (page == 0) {
			 waterfallAdapter.setItems(mainList);
		} else {
			 waterfallAdapter.addItems(mainList);
		}
		 
	}
 
	private void initViews() {
		listView = (XListView) rootView.findViewById(R.id.home_layout_photo_list);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false); 
		listView.setXListViewListener(this); 
		waterfallAdapter = new WaterfallAdapter(activity,listView);
		listView.setAdapter(waterfallAdapter);
		lastId ="";
		// The cache is parsed first so the list has rows before the network page 0 arrives.
		loadCache();
		ArticleService2.getInstance().loadType2Articles(this, 0, lastId);
	}
	 
	private void loadCache() {
		JSONObject jsonObject = FileUtil.readJsonObject(new File(
				ArticleService2.PHOTO_URL));
		if (jsonObject != null)
			parseMain(jsonObject, -1);
	}

	@Override
	public void onRefresh() {
		 
		
	}

	@Override
	public void onResponse(int requestCode, HttpResponse2 response) {
		// A non-zero status only ends the footer's loading state. requestedPage and lastId stay,
		// so the next pull-up asks for the same page.
		if (response.getStatus() == 0) { 
			try {
				JSONObject jsonObject = (JSONObject) response.getData();
				// "last" is read before parsing: if it is missing, the exception skips parseMain
				// and the increment, so the same page is requested again.
				lastId =jsonObject.getString("last");
				parseMain(jsonObject, response.getPage());
				// Only the first successful response is written to the cache, since requestedPage
				// stays 0 until then.
				if (requestedPage == 0) {
					FileUtil.writeString(jsonObject.toString(),
							new File(ArticleService2.PHOTO_URL));
				}
				requestedPage++;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			listView.stopLoadMore();
		}
		
	}

	@Override
	public void onLoadMore() {
		ArticleService2.getInstance().loadType2Articles(this, requestedPage, lastId);
	}
 
}
