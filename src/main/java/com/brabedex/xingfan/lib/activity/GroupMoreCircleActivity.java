/*
 * Shows the list of groups held by the GroupService singleton, fetching it from the server only
 * when that list is empty at creation. onCreate builds the list and adapter, starts
 * loadRelatedGroups with this activity as listener and raises the loading flag. While the flag is
 * set, regaining window focus shows a popup. onResponse hides the popup, clears the flag, stores
 * the parsed groups back into the service and refreshes the adapter from the service. A tip layout
 * is visible whenever the adapter has no rows.
 */
package com.brabedex.xingfan.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.brabedex.group.adapter.GroupAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.GroupService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.GroupOneClassAllListview;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

import java.util.List;

import org.json.JSONArray;

public class GroupMoreCircleActivity extends ActionBarActivity implements ResponseListener {
    private GroupOneClassAllListview listView;
    private LinearLayout tipLayout;
    private GroupAdapter adapter;

    /**
     * Beans parsed from the last successful response; the same list is handed to the service,
     * which is what the adapter actually reads.
     */
    private List groups;

    /**
     * Set only when onCreate sends a request; cleared by any response.
     */
    private boolean loading;

    @Override
    public void onResponse(int eventId, HttpResponse2 response) {
        ToastUtil.dismissPopup();
        // Cleared before parsing, so an error code or a parse exception still stops the popup from
        // coming back on the next focus change.
        loading = false;
        try {
            // The cast runs before the code check, so data that is not a JSONArray throws here and
            // is caught below, with no toast and no list update.
            JSONArray jsonArray = (JSONArray) response.getData();
            switch (eventId) {
                case 2001:
                    if (response.getCode() == 0) {
                        saveGroups(jsonArray);
                        updateEmptyTip();
                    } else {
                        String msg = CommonUtils.getErrorMessage(response);
                        ToastUtil.showToast(this, msg);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateEmptyTip() {
        // Reads from the service rather than from the groups field, so the adapter shows whatever
        // the service currently holds, including the cached list when no request was sent.
        adapter.setItems(GroupService.getInstance().getGroups());
        if (adapter.getCount() == 0) {
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
    }

    public void saveGroups(JSONArray jsonArray) {
        groups = CommonUtils.jsonArrayToBeans(GroupInfoBean.class, jsonArray);
        GroupService.getInstance().setGroups(groups);
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_activity_more_circle);
        listView = (GroupOneClassAllListview) findViewById(R.id.group_acitivity_more_circle_lv);
        tipLayout = (LinearLayout) findViewById(R.id.group_acitivity_more_circle_tip);
        adapter = new GroupAdapter(this);
        // Sends a request only on an empty cache; otherwise the cached groups are shown
        // immediately by updateEmptyTip below.
        if (GroupService.getInstance().getGroups().size() == 0) {
            loading = true;
            GroupService.getInstance().loadRelatedGroups(null, this);
        }
        listView.setLoadmoreable(false);
        listView.setRefreshable(false);
        listView.setAdapter(adapter);
        // Runs before any response arrives, so with an empty cache the tip is visible while the
        // first load is pending.
        updateEmptyTip();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service list is re-read on resume only while the service has a selected group.
        if (GroupService.getInstance().getSelectedGroup() != null) {
            updateEmptyTip();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The popup appears only while the load started in onCreate is pending.
        // onResponse dismisses it.
        if (hasFocus && loading) {
            ToastUtil.showPopup(this);
        }
    }
}
