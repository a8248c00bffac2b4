/*
 * Shows a user's profile header above a list of dynamics split into three tabs, and pages each tab
 * in from the server. loadData asks FollowService for the next page of the current tab and passes
 * the tab index. onResponse reads that index back and puts the page either into the adapter or
 * into that tab's cache in tabLists. switchTab moves the adapter's items and scroll position into
 * the cache of the tab being left, then either restores the target tab from its cache or requests
 * a page. Tabs change by tapping (showDynamic) or by swiping sideways on the list (previousTab,
 * nextTab), and the first load starts once the window gains focus.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.personalcenter.PersonalDynamicAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.beans.personalCenter.PersonalDynamicBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.view.custom.OnLoadAndRefreshListener;
import com.brabedex.view.personalCenter.DynamicListView;
import com.brabedex.view.personalCenter.HorizontalMoveListener;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own response, load-more and horizontal-move listener. Only onResponse,
 * onLoadMore, previousTab and nextTab do work; onRefresh, onLoadingChanged and onHorizontalMove
 * are empty.
 */
@SuppressLint("NewApi")
public class PersonalDynamicActivity extends ActionBarActivity implements
        ResponseListener, OnLoadAndRefreshListener, HorizontalMoveListener {

    TextView signatureText;
    TextView nameText;
    private NetworkImageView portraitImage;
    LinearLayout headerLayout;
    DynamicListView dynamicList;
    /**
     * Portrait URL of the signed-in account. It is used even when cardInfo supplies another user's
     * name and signature.
     */
    private String userHeadUrl = null;

    ImageView topBgImage;
    private View tabLineView;

    PersonalDynamicAdapter adapter;

    int scrollOffset;
    /**
     * rest uses these as the name block's and center view's expanded Y positions when it undoes a
     * collapsed header.
     */
    int nameOffsetY;
    int headerCollapseY;
    View topView;
    View namesView;
    View centerView;

    /**
     * Card passed in the intent extra "data". When present, its nickname and signature replace the
     * account's in the header, and its nickname replaces the fixed self label given to the
     * adapter.
     */
    private PersonalCardInfo cardInfo;

    int nameMoveDistance = ScreenUtil.dpToPx(30);

    /**
     * Each tab takes a third of the screen. On a 1080 px wide screen tabWidth is 360, so the
     * indicator line sits at x 0, 360 or 720.
     */
    private int tabWidth = ScreenUtil.screenWidth / 3;

    /**
     * One cache per tab, indexed like currentTab (0 publish, 1 comment, 2 collect, by their view
     * ids). It holds a tab's items while another tab is shown and receives pages that arrive for a
     * hidden tab.
     */
    List[] tabLists = new LinkedList[3];

    int collapseHeight = ScreenUtil.dpToPx(208);

    int headerPadding = ScreenUtil.dpToPx(9);

    // 三个tab当前所在的页码
    int[] lastPageIds = new int[3];

    /**
     * First visible list position of each tab when it was left. switchTab restores it when the tab
     * comes back from cache.
     */
    int[] savedScrollPositions = new int[3];

    View[] tabViews = new View[3];
    TextView[] tabTexts = new TextView[3];

    private int currentTab = 0;

    /**
     * Shared across instances. It is shown as the portrait before the URL image loads, and it is
     * handed to the adapter.
     */
    public static Bitmap userHeaderBitmap; // 头像Bitmap

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center_activity_dynamic);
        // Read before initUserInfo, which uses it to decide whether to load the portrait by URL.
        userHeadUrl = AccountManager.getInstance().getUserInfo().getUser_head_img();
        dynamicList = (DynamicListView) findViewById(R.id.personal_activity_dynamic_list);
        // Lets sideways swipes on the list call previousTab and nextTab.
        dynamicList.setHorizontalMoveListener(this);

        topBgImage = (ImageView) findViewById(R.id.personal_activity_dynamic_top_bg);

        portraitImage = (NetworkImageView) findViewById(R.id.personal_activity_dynamic_user_portrait);
        portraitImage.setRound(true);
        nameText = (TextView) findViewById(R.id.personal_activity_dynamic_user_name);
        signatureText = (TextView) findViewById(R.id.personal_activity_dynamic_user_signature);

        tabLineView = findViewById(R.id.personal_activity_dynamic_line);

        // The indicator is one tab wide and 3 dp tall, pinned to the bottom of its RelativeLayout
        // parent; switchTab only moves it along x.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(tabWidth,
                ScreenUtil.dpToPx(3));
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tabLineView.setLayoutParams(lineParams);

        namesView = findViewById(R.id.personal_activity_dynamic_user_names);

        tabViews[0] = findViewById(R.id.personal_activity_dynamic_publish);
        tabViews[1] = findViewById(R.id.personal_activity_dynamic_comment);
        tabViews[2] = findViewById(R.id.personal_activity_dynamic_collect);

        tabTexts[0] = (TextView) findViewById(R.id.personal_center_activity_dynamic_publish);
        tabTexts[1] = (TextView) findViewById(R.id.personal_center_activity_dynamic_comment);
        tabTexts[2] = (TextView) findViewById(R.id.personal_center_activity_dynamic_collect);

        centerView = findViewById(R.id.personal_activity_dynamic_center);
        topView = findViewById(R.id.personal_activity_dynamic_top);

        cardInfo = (PersonalCardInfo) this.getIntent().getSerializableExtra(
                "data");

        // 初始化头像和标题部分
        ImageLoader.displayImage(topBgImage, AccountManager.getInstance().getUserInfo().getUser_head_img(), new PersonalDynamicPortraitCallback(this));

        // 放到header中去
        headerLayout = new LinearLayout(this);
        // Blank header of 193 + 9 = 202 dp, added as the list's first row so the first item starts
        // below the profile area.
        headerLayout.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(193 + 9)));
        // Must come after every view above and after headerLayout exists, because it adds that
        // header to the list and sets the adapter.
        initUserInfo();

        // Created here, before any tab switch or response can reach them.
        tabLists[0] = new LinkedList<PersonalDynamicBean>();
        tabLists[1] = new LinkedList<PersonalDynamicBean>();
        tabLists[2] = new LinkedList<PersonalDynamicBean>();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns often, for example after a dialog. The null item list limits the automatic
        // load to an adapter that has never been filled, and a null adapter skips it entirely.
        if (adapter != null && hasFocus && adapter.getItems() == null) {
            // currentTab is already 0, so switchTab skips the saving step, highlights tab 0 and
            // requests its first page.
            switchTab(0, true);
        }
    }

    private void initUserInfo() {
        // Any exception stops the remaining steps and is only printed. The list can then be left
        // without an adapter or listeners, and adapter may stay null.
        try {
            String nickName = AccountManager.getInstance().getUserInfo().getNickname();
            String user_signature = AccountManager.getInstance().getUserInfo().getUser_signature();
            if (cardInfo != null) {
                nickName = cardInfo.getNickname();
                user_signature = cardInfo.getUser_signature();
            }
            nameText.setText(nickName);
            signatureText.setText(user_signature);
            // The shared bitmap is shown first; a non-empty URL then replaces it through
            // ImageLoader.
            portraitImage.setImageBitmap(userHeaderBitmap);
            if (userHeadUrl != null && (!userHeadUrl.equals(""))) {
                ImageLoader.displayImage(portraitImage, userHeadUrl);
            }
            // Your own profile gets the fixed self label; another user's card uses their nickname.
            String userName = "我";
            if (cardInfo != null) {
                userName = nickName;
            }
            System.out.println("userHeader-----" + userHeaderBitmap);
            adapter = new PersonalDynamicAdapter(userName, userHeaderBitmap,this);
            if (userHeadUrl != null) {
                adapter.setKeyword(userHeadUrl);
            }

            dynamicList.setLoadmoreable(true);
            // addHeaderView comes before setAdapter, which older ListView versions require.
            dynamicList.addHeaderView(headerLayout);
            dynamicList.setOnLoadAndRefreshListener(this);
            dynamicList.setAdapter(adapter);
            dynamicList
                    .setOnScrollListener(new PersonalDynamicScrollListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
    }

    public void onLoadingChanged(int loadingState) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int type, HttpResponse2 response) {
        // Both request types carry a page in the same shape, with "list" and "last". Any other
        // type is ignored.
        switch (type) {
            case 1105:
            case 1109:
                try {
                    if (response.getCode() == 0) {

                        JSONArray array = ((JSONObject) response.getData())
                                .getJSONArray("list");

                        LogUtil.logInfo("response.getRequestData()==="
                                + response.getRequestData());

                        // The tab index given to loadDynamic comes back as request data. A page
                        // that arrives after the user changed tabs therefore still lands in the
                        // tab that asked for it.
                        int requestTab = (Integer) response.getRequestData();
                        // "last" becomes the page id of that tab's next request. previousTab,
                        // nextTab and showDynamic treat 0 as "load from server".
                        lastPageIds[requestTab] = ((JSONObject) response
                                .getData()).getInt("last");

                        List<PersonalDynamicBean> temp = (List<PersonalDynamicBean>) CommonUtils
                                .jsonArrayToBeans(PersonalDynamicBean.class,
                                        array);

                        // Example: tab 1 requests a page and the user moves to tab 2 before the
                        // reply. requestTab 1 differs from currentTab 2, so the items join
                        // tabLists[1] and appear when tab 1 is next restored from cache.
                        if (requestTab != currentTab) {
                            // The requesting tab is not showing; keep its page in that tab's cache.
                            tabLists[requestTab].addAll(temp);
                        } else {
                            adapter
                                    .appendItems((LinkedList<PersonalDynamicBean>) (temp));
                            // An empty page on the visible tab marks the list full, so load-more
                            // stops there. An empty page for a hidden tab marks nothing.
                            if (array.length() == 0) {
                                dynamicList
                                        .setFull(true);
                            }
                        }
                    } else {
                        ToastUtil
                                .showToast(this, CommonUtils.getErrorMessage(response));
                    }

                    // Runs for both success and error codes so the footer leaves its loading
                    // state. An exception thrown earlier skips it.
                    dynamicList
                            .onLoadMoreFinished();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * position is 0 to 2. With loadFromServer true, the next page of the target tab is requested;
     * with false, the adapter is refilled from that tab's cache and saved position. Called with
     * the current tab, it skips the saving step and only re-highlights, then loads or restores.
     */
    public void switchTab(int position, boolean loadFromServer) {
        // 切换tab时保存当前tab的数据和滚动位置
        if (currentTab != position) {
            // Clearing before refilling from the adapter keeps items from doubling when a tab is
            // left more than once.
            tabLists[currentTab].clear();

            if (adapter.getItems() != null) {
                tabLists[currentTab].addAll(adapter.getItems());
            }

            savedScrollPositions[currentTab] = dynamicList
                    .getFirstVisiblePosition();

            adapter.clearItems();
            // Fullness belongs to the tab that ran out; the new tab may still have pages.
            dynamicList.setFull(false);
        }

        // The old tab loses its highlight before currentTab changes. When position equals
        // currentTab, the same tab ends highlighted.
        tabTexts[currentTab].setTextColor(getResources().getColor(
                R.color.home_index_text_color));
        currentTab = position;
        tabTexts[currentTab].setTextColor(getResources().getColor(
                R.color.home_index_press_text_color));
        // Example: tab 2 on a 1080 px screen puts the line at x 720.
        tabLineView.setX(currentTab * tabWidth);

        // Tab没有数据，加载
        if (loadFromServer) {

            // The footer shows the loading text and spinner until onResponse calls
            // onLoadMoreFinished.
            dynamicList.getFootView().setVisibility(View.VISIBLE);
            dynamicList.getFootMore().setText(
                    AppConfig.loading);
            dynamicList.getFootProgress().setVisibility(
                    View.VISIBLE);

            loadData();

        } else {
            // The adapter gets a new list, so clearing the cache on the next switch does not touch
            // the items being shown.
            adapter
                    .setItems(new LinkedList<PersonalDynamicBean>(
                            tabLists[currentTab]));
            dynamicList.setSelection(savedScrollPositions[currentTab]);

        }
    }

    @Override
    public void onLoadMore() {
        // Pages the current tab using its stored id in lastPageIds, which is still 0 before any
        // response for that tab.
        loadData();
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onHorizontalMove(int offsetX) {
    }

    @Override
    public void previousTab() {
        // Does nothing on the first tab. Example: on tab 1 with lastPageIds[0] equal to 0, it
        // switches to tab 0 and requests a page; with a stored id, it restores tab 0's cache.
        if (currentTab > 0) {
            switchTab(currentTab - 1, lastPageIds[currentTab - 1] == 0);
        }
    }

    @Override
    public void nextTab() {
        // Stops at the last tab, index 2.
        if (currentTab < 2) {
            switchTab(currentTab + 1, lastPageIds[currentTab + 1] == 0);
        }
    }

    public void rest(View view) {

        // 如果已经收缩
        if (centerView.getY() == 0) {
            // Puts the name block, top area, background and center view back at their expanded
            // positions, restores text size and opacity, then scrolls the list to its first row.
            namesView.setY(nameOffsetY);
            topView.setY(0);
            topBgImage.setY(0);
            centerView.setY(headerCollapseY);
            signatureText.setAlpha(1f);
            nameText.setTextSize(20f);
            centerView.setAlpha(1f);
            dynamicList.smoothScrollToPosition(0);
        }
    }

    public void showDynamic(View view) {
        // Maps each tab view id to its index. Tapping uses the same cache-or-server rule as
        // swiping.
        if (view.getId() == R.id.personal_activity_dynamic_publish) {
            switchTab(0, lastPageIds[0] == 0);
        } else if (view.getId() == R.id.personal_activity_dynamic_comment) {
            switchTab(1, lastPageIds[1] == 0);
        } else if (view.getId() == R.id.personal_activity_dynamic_collect) {
            switchTab(2, lastPageIds[2] == 0);
        }
    }

    /**
     * Requests the next page recorded for the current tab. onResponse reads the tab index back
     * from the request data.
     */
    public void loadData() {

        // Both values are read at call time, so a tab switch right after this call does not change
        // which tab the reply is filed under.
        FollowService.getInstance().loadDynamic(
                lastPageIds[currentTab], currentTab, this);
    }

}
