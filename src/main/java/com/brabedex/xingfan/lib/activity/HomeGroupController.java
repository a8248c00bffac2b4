/*
 * Drives the home screen's group section: a group list with a banner carousel as its header.
 * Construction binds a GroupAdapter, fills banners and groups from JSON cache files, then asks
 * GroupService for fresh data with itself as listener. onResponse routes service type 2002 to the
 * banners and 2004 to the groups, and writes each array back to its cache file, so the next start
 * shows the last fetched data before the network answers. Entries of both arrays are parsed into
 * GroupInfoBean.
 */
package com.brabedex.xingfan.lib.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.group.adapter.GroupAdapter;
import com.brabedex.services.GroupService;
import com.brabedex.util.FileUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.GroupHomeListView;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.view.viewflow.CircleFlowIndicator;
import com.brabedex.view.viewflow.GroupBannerAdapter;
import com.brabedex.view.viewflow.HomeViewFlow;
import com.brabedex.xingfan.lib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeGroupController implements ResponseListener {

    private Activity activity;
    private GroupBannerAdapter viewFlowAdapter;
    private HomeViewFlow viewFlow;
    private CircleFlowIndicator indicator;
    private int index = 0;
    /**
     * Group beans most recently parsed, from cache or network; the list is replaced on each load.
     */
    List groups;
    /**
     * Banner beans most recently parsed; the list is replaced on each load.
     */
    List banners;
    private GroupHomeListView listView;
    /**
     * Static, so it is shared by every controller and replaced whenever one is constructed.
     * refreshGroups and reloadGroups act on whichever adapter was set last.
     */
    public static GroupAdapter adapter;
    private View headerView;
    private boolean loaded;
    private TTHomeViewPager viewPager;

    public HomeGroupController(Activity activity, View headerView, TTHomeViewPager viewPager) {
        this.activity = activity;
        this.headerView = headerView;
        this.viewPager = viewPager;
        this.loaded = true;
        initViews();
    }

    /**
     * Shows the banner carousel, returning early for a null or empty list. The first call inflates
     * the carousel layout and adds it as a list header; later calls reuse that view and indicator
     * and only swap in a new adapter, so the header is added at most once per controller.
     */
    private void showViewFlow(List banners) {
        if (banners == null || (banners != null && banners.size() == 0)) {
            return;
        }
        if (viewFlowAdapter != null) {
            // Auto-flow is stopped before the adapter is replaced and started again below once the
            // new one is in place.
            viewFlow.stopAutoFlow();
            viewFlowAdapter = new GroupBannerAdapter(activity, banners);
            viewFlow.setAdapter(viewFlowAdapter);
            viewFlow.setFlowIndicator(indicator);
            viewFlow.setmSideBuffer(banners.size());
            viewFlow.setTimeSpan(4000);
            viewFlow.setSelection(3000);
            indicator.setVisibility(View.VISIBLE);
            viewFlow.setViewPage(viewPager);
            if (banners.size() > 0) {
                viewFlow.startAutoFlow();
            }
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.home_head_viewflow, null);
            viewFlow = (HomeViewFlow) view.findViewById(R.id.exchange_ad_viewflow);
            // Width is ScreenUtil.screenWidth and height half of it, e.g. a width of 1080 gives a
            // 1080x540 banner.
            viewFlow.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.screenWidth, ScreenUtil.screenWidth / 2));
            indicator = (CircleFlowIndicator) view.findViewById(R.id.exchange_ad_indicator);
            viewFlowAdapter = new GroupBannerAdapter(activity, banners);
            viewFlow.setAdapter(viewFlowAdapter);
            viewFlow.setFlowIndicator(indicator);
            viewFlow.setmSideBuffer(banners.size());
            viewFlow.setTimeSpan(4000);
            viewFlow.setSelection(3000);
            viewFlow.setViewPage(viewPager);
            indicator.setVisibility(View.VISIBLE);
            if (banners.size() > 0) {
                viewFlow.startAutoFlow();
            }
            listView.addHeaderView(view);
        }
    }

    /**
     * Parses each array entry into a GroupInfoBean. Entries that are not JSON objects still add an
     * empty bean, so the list keeps the array's length and positions. The new list replaces the
     * adapter's items; if an error is thrown, setItems is skipped, the adapter keeps its old
     * items, and the error is only printed.
     */
    private void loadGroups(JSONArray jsonArray) {
        try {
            groups = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                GroupInfoBean bean = new GroupInfoBean();
                if (jsonArray.get(i) instanceof JSONObject) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    bean.setJson(jsonObject);
                }
                groups.add(bean);
            }
            adapter.setItems(groups);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as loadGroups, but the result goes to the carousel through showViewFlow. An
     * empty array therefore leaves the carousel as it was.
     */
    private void loadBanners(JSONArray jsonArray) {

        try {
            banners = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                GroupInfoBean bean = new GroupInfoBean();
                if (jsonArray.get(i) instanceof JSONObject) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    bean.setJson(jsonObject);
                }
                banners.add(bean);
            }
            showViewFlow(banners);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the adapter must exist before loadCachedData because loadGroups calls
     * adapter.setItems, and listView must be found before showViewFlow adds its header. Cached
     * data is shown first, then two network requests start, and their replies arrive through
     * onResponse.
     */
    private void initViews() {
        listView = (GroupHomeListView) headerView.findViewById(R.id.main_home_circle_one_list);
        adapter = new GroupAdapter(activity);
        listView.setAdapter(adapter);
        loadCachedData();
        GroupService.getInstance().loadCommunityTurns(-1, this);
        GroupService.getInstance().loadAllInfo(2, 0, this, activity);
    }

    /**
     * Each cached array is applied only when readJsonArray returns non-null. Banners come from
     * RECOMMEND_GROUPS_PATH and groups from GROUPS_PATH, the same files onResponse writes.
     */
    private void loadCachedData() {
        JSONArray cachedJsonArray = FileUtil.readJsonArray(new File(GroupService.RECOMMEND_GROUPS_PATH) );
        if (cachedJsonArray != null) {
            this.loadBanners(cachedJsonArray);
        }
        cachedJsonArray = FileUtil.readJsonArray(new File(GroupService.GROUPS_PATH));
        if (cachedJsonArray != null) {
            this.loadGroups(cachedJsonArray);
        }
    }

    /**
     * Pushes GroupService's in-memory group list to the shared adapter. When the service has no
     * list yet, the call is skipped and the shown items are kept.
     */
    public void refreshGroups() {
        if (GroupService.getInstance().getGroups() != null)
            adapter.setItems(GroupService.getInstance().getGroups());
    }

    /**
     * A non-zero status is ignored and the current views are kept. For status 0 the data is cast
     * to JSONArray: type 2002 feeds the banners and 2004 the groups, and each array is saved after
     * parsing, so the cache follows the latest successful reply. Other types are ignored.
     */
    @Override
    public void onResponse(int serviceType, HttpResponse2 response) {
        JSONArray jsonArray;
        if (response.getStatus() == 0) {
            jsonArray = (JSONArray) response.getData();
            switch (serviceType) {
                case 2002:
                    loadBanners(jsonArray);
                    FileUtil.writeString(jsonArray.toString(), new File(GroupService.RECOMMEND_GROUPS_PATH));
                    break;
                case 2004:
                    loadGroups(jsonArray);
                    FileUtil.writeString(jsonArray.toString(), new File(GroupService.GROUPS_PATH));
                    break;
            }
        }
    }

    /**
     * Refetches only the recommended groups and clears the adapter's needsReload flag.
     */
    public void reloadGroups() {
        GroupService.getInstance().loadAllInfo(2, 0, this, activity);
        // Because adapter is static, this clears the flag on the most recently created
        // controller's adapter. It does so right after the request is sent, before the reply
        // arrives.
        if (adapter != null)
            adapter.needsReload = false;
    }
}
