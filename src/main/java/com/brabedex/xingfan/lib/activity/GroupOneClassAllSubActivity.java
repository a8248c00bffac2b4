/*
 * Shows the groups of one category type as a header carousel above a paged list. The type comes
 * from the "type" extra or, failing that, from the preference that onStop writes. On the first
 * focus with an empty list, two requests are sent: event 2002 answers build the carousel header
 * and event 2004 answers append a page of up to 20 groups. onLoadMore asks for the next page until
 * the list is marked full. The static groupAdapter exposes the current list adapter to other code,
 * and each instance sets and clears it in a fixed order.
 */
package com.brabedex.xingfan.lib.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.group.adapter.CircleGroupAdapter;
import com.brabedex.group.adapter.GroupAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.CircleStyle;
import com.brabedex.services.GroupService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.GroupOneClassAllListview;
import com.brabedex.view.custom.OnLoadAndRefreshListener;
import com.brabedex.view.viewflow.CircleFlowIndicator;
import com.brabedex.view.viewflow.HomeViewFlow;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class GroupOneClassAllSubActivity extends ActionBarActivity implements ResponseListener, OnLoadAndRefreshListener {
    /**
     * Points at the list adapter of whichever instance was created or resumed last; onDestroy
     * clears it only when it still points at this instance's adapter, so a newer instance's
     * reference is kept.
     */
    public static GroupAdapter groupAdapter;
    private GroupAdapter listAdapter;
    /**
     * Makes the initial pair of requests in onWindowFocusChanged go out at most once per instance.
     */
    private boolean firstPageRequested;

    GroupOneClassAllListview listView;
    List moreGroups;
    List groups;

    private ImageView topBgImage;
    private TextView flagText;

    int pendingCount;
    private int groupType;

    /**
     * Next page number to request; it starts at 1 and moves forward only after a full page of 20.
     */
    private int page = 1;

    private HomeViewFlow adFlow;
    private CircleGroupAdapter adFlowAdapter;
    private CircleFlowIndicator flowIndicator;

    View topBar, headerView, topBackground;

    /**
     * Builds a header from the given beans and adds it to the list. The flow view is sized to full
     * screen width by 117 dp, its side buffer equals the item count, and auto-scrolling starts
     * only when there is at least one item.
     */
    private void showAdHeader(List imagesViewFlow) {
        headerView = LayoutInflater.from(this).inflate(R.layout.group_component_head_viewflow, null);
        adFlow = (HomeViewFlow) headerView.findViewById(R.id.group_exchange_ad_viewflow);
        adFlow.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(this), ScreenUtil.dpToPx(117.0F)));
        flowIndicator = (CircleFlowIndicator) headerView.findViewById(R.id.group_exchange_ad_indicator);

        adFlowAdapter = new CircleGroupAdapter(groupType);
        adFlowAdapter.setItems(imagesViewFlow);
        adFlow.setAdapter(adFlowAdapter);
        adFlow.setFlowIndicator(flowIndicator);
        adFlow.setmSideBuffer(imagesViewFlow.size());
        adFlow.setTimeSpan(4000);
        adFlow.setSelection(3000);
        flowIndicator.setVisibility(View.VISIBLE);
        if (imagesViewFlow.size() > 0) adFlow.startAutoFlow();
        listView.addHeaderView(headerView);
    }

    /**
     * Each array entry becomes one bean; an entry that is not a JSON object still adds an empty
     * bean, so positions match the array. Exceptions are caught here, so onResponse still updates
     * the page counter and the load-more state.
     */
    private void appendGroups(JSONArray jsonArray) {
        try {
            moreGroups = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                GroupInfoBean mGroupInfoBean = new GroupInfoBean();
                if (jsonArray.get(i) instanceof JSONObject) mGroupInfoBean.setJson((JSONObject) jsonArray.get(i));
                moreGroups.add(mGroupInfoBean);
            }
            listAdapter.appendItems(moreGroups);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same conversion as appendGroups, but a JSONException propagates to onResponse, where it is
     * caught and the header is not built.
     */
    private void parseAndShowGroups(JSONArray jsonArray) throws JSONException {
        groups = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            GroupInfoBean mGroupInfoBean = new GroupInfoBean();
            if (jsonArray.get(i) instanceof JSONObject) mGroupInfoBean.setJson((JSONObject) jsonArray.get(i));
            groups.add(mGroupInfoBean);
        }
        showAdHeader(groups);
    }

    @Override
    public void onResponse(int eventId, HttpResponse2 response) {
        if (response.getCode() == 0) {
            try {
                JSONArray jsonArray = (JSONArray) response.getData();
                switch (eventId) {
                    case 2002:
                        parseAndShowGroups(jsonArray);
                        break;
                    case 2004:
                        appendGroups(jsonArray);
                        // Page size is 20. Exactly 20 items means more may follow, so page
                        // advances; fewer marks the list full. For example, answers of 20, 20 and
                        // 7 request pages 1, 2 and 3 and then stop. An answer longer than 20 does
                        // neither.
                        if (jsonArray.length() == 20) page++;
                        if (jsonArray.length() < 20) listView.setFull(true);
                        listView.onLoadMoreFinished();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
        }
    }

    /**
     * topBgImage must already be assigned, because it is colored here; onCreate assigns it before
     * calling this method.
     */
    private void initViews() {
        flagText = (TextView)findViewById(R.id.group_activity_subs_cycle_flag);
        CircleStyle.applyCircleStyle(flagText, groupType);
        SpannableStringBuilder ssb = new SpannableStringBuilder(flagText.getText());
        // Bolds the first character of the styled text, which therefore needs at least one
        // character, or setSpan throws.
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        flagText.setText(ssb);

        topBar = findViewById(R.id.group_one_class_sub_groups_top_bar);
        topBackground = findViewById(R.id.group_one_class_sub_groups_top_bg);
        topBgImage.setBackgroundColor(CircleStyle.getCircleColor(groupType));

        listView = (GroupOneClassAllListview) findViewById(R.id.group_one_class_sub_groups);
        listView.setLoadmoreable(true);
        listView.setOnLoadAndRefreshListener(this);
        listView.setOnScrollListener(new GroupOneClassAllScrollListener(this));
        listAdapter = new GroupAdapter(this);
        // Publishes this adapter through the static field as soon as the list exists.
        groupAdapter = listAdapter;
        listView.setAdapter(listAdapter);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Does nothing once the list is full; otherwise page already holds the next page number.
        if (!listView.isFull())
            GroupService.getInstance().loadAllInfo(groupType, page, this, this);
    }

    public void back(View view) {
        onBackPressed();
    }

    public void search(View view) {
        startActivity(new Intent(this, GroupSearchActivity.class));
        overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left);
    }

    public void createGroup(View view) {
        Intent intent = new Intent(this, CreateGroupActivity.class);
        intent.putExtra("type", groupType);
        startActivity(intent);
    }

    public void showMembers(View view){
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_activity_class_subs);
        // -1 means no type was passed in: the type of the last category shown.
        groupType = getIntent().getIntExtra("type", -1);
        // When the preference has no value either, the type stays -1.
        if (groupType == -1) groupType = classPrefs.getInt("type", -1);
        // Has to run before initViews, which sets this image's background color.
        topBgImage = (ImageView) findViewById(R.id.group_one_class_sub_groups_top_bg_img);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-published on resume, since another instance of this screen may have overwritten the
        // static field in the meantime.
        groupAdapter = listAdapter;
        if (GroupService.getInstance().getSelectedGroup() != null) {
            // Lets the adapter update its row for the group currently selected in the service.
            listAdapter.updateStatus(GroupService.getInstance().getSelectedGroup());
        }
    }

    @Override
    protected void onStop() {
        // Kept for a start without a type (the search screen's back).
        classPrefs.edit().putInt("type", groupType).commit();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when no newer instance has replaced it.
        if (groupAdapter == listAdapter) groupAdapter = null;
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Both the header request and the first page request are sent once, while the adapter
            // is empty. A later focus change sends nothing.
            if (!firstPageRequested && listAdapter.getCount() == 0) {
                firstPageRequested = true;
                GroupService.getInstance().loadCommunityTurns(groupType, this);
                GroupService.getInstance().loadAllInfo(groupType, page, this, this);
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
