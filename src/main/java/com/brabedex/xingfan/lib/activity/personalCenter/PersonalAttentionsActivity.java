/*
 * Shows a list of followed users: the signed-in user's own follows when no "userId" extra is
 * given, or another user's follows when one is. Loading goes through FollowService whenever the
 * window gains focus while the adapter is empty, and the reply reaches onResponse, which fills the
 * PersonalCardAdapter and shows or hides the empty tip. For the own list, the loaded items are
 * also cached in FollowService. onResume refills the list from that cache when the service reports
 * a change, and leaving with back resets the service.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.personalcenter.PersonalCardAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

import java.util.LinkedList;

import org.json.JSONArray;

/**
 * Description: the list of attentions
 */
public class PersonalAttentionsActivity extends ActionBarActivity implements ResponseListener {

    private TextView titleText;
    private PullToRefreshListView fansList;
    private BaseListAdapter adapter;
    private LinearLayout emptyTip;
    /**
     * Null or empty selects the own-follows mode. onCreate reads it before calling initViews,
     * because initViews picks the title from it.
     */
    private String userId;

    private void initViews() {
        titleText = (TextView) findViewById(R.id.member_type_name);

        fansList = (PullToRefreshListView) findViewById(R.id.personal_center_fans_list);
        // Paging and pull-to-refresh are both turned off, so the whole list comes from a single
        // load.
        fansList.setLoadmoreable(false);
        fansList.setRefreshable(false);
        emptyTip = (LinearLayout) findViewById(R.id.personal_center_fans_tip);

        fansList.setOnLoadAndRefreshListener(new PersonalAttentionsCallback(this));
        adapter = new PersonalCardAdapter(this);
        ((PersonalCardAdapter) adapter).setMode(0);
        if (userId == null || userId.equals("")) {
            titleText.setText("喜欢");
        } else {
            titleText.setText("她喜欢的");
        }
        fansList.setAdapter(adapter);
    }

    @Override
    public void onResponse(int requestCode, HttpResponse2 httpResponse2) {
        try {
            if (httpResponse2.getCode() == 0) {
                // On success the data is cast to a JSONArray. A failed cast or a bean conversion
                // error lands in the catch, and the empty-tip check below still runs.
                JSONArray array = (JSONArray) httpResponse2.getData();
                LinkedList idataModels = CommonUtils.jsonArrayToBeans(PersonalCardInfo.class, array);
                adapter.setItems(idataModels);
                // Only the own-follows list is cached, because onResume later reads that cache
                // back into this adapter.
                if (userId == null || userId.equals(""))
                    FollowService.getInstance().cacheFollows(idataModels);
            } else {
                ToastUtil.showToast(this, CommonUtils.getErrorMessage(httpResponse2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after both success and failure, so a failed first load with an empty adapter still
        // shows the tip.
        if (adapter.getCount() == 0)
            emptyTip.setVisibility(View.VISIBLE);
        else
            emptyTip.setVisibility(View.INVISIBLE);
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        FollowService.getInstance().reset();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("userId");
        setContentView(R.layout.personal_center_activity_fans);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When FollowService reports a change, the list of my follows is refilled from its cache
        // without a network request.
        if ((userId == null || userId.equals("")) && FollowService.getInstance().isChanged()) {
            adapter.setItems(FollowService.getInstance().getCachedFollows());
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Loads only while the adapter is empty, so an empty reply leads to another request each
        // time the window regains focus.
        if (hasFocus && adapter.getCount() == 0) {
            if (userId == null || userId.equals(""))
                FollowService.getInstance().loadMyFollows(-1, this, false);
            else
                FollowService.getInstance().loadUserFollows(userId, -1, this);
        }
    }
}
