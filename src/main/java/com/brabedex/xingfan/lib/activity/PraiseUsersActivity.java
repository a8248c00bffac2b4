/*
 * Lists the users who praised a topic, in pages of 30 from PraiseService. The topic id comes from
 * the "topic_id" extra or from the preference that onStop writes. onCreate requests page 0, and
 * PraiseUsersLoadMoreListener is attached for later pages. Each successful answer rewrites the
 * title with the "praise_time" extra, appends user cards and either advances page or marks the
 * list full.
 */
package com.brabedex.xingfan.lib.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.personalcenter.PersonalCardAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.PraiseService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

import java.util.List;

import org.json.JSONArray;

public class PraiseUsersActivity extends ActionBarActivity implements ResponseListener {

    private PullToRefreshListView listView;
    private BaseListAdapter adapter;
    private TextView titleText;
    String topicId;
    private String praiseTime;
    /**
     * Starts at 0 by default, which is the page onCreate requests.
     */
    int page;
    
    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.personal_center_fans_list);
        titleText = (TextView)findViewById(R.id.member_type_name);
        listView.setLoadmoreable(true);
        listView.setRefreshable(false);
        listView.setOnLoadAndRefreshListener(new PraiseUsersLoadMoreListener(this));
        adapter = new PersonalCardAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResponse(int eventId, HttpResponse2 response) {
        try {
            if(response.getCode() == 0) {
                JSONArray jsonArray = (JSONArray)response.getData();
                titleText.setText(praiseTime + " 人觉得这个话题棒棒哒");
                int size = jsonArray.length();
                
                // Page size is 30: fewer items mark the list full, while 30 or more advance page.
                // For example, answers of 30 and then 12 request pages 0 and 1 and then stop.
                if(size < 30) {
                    listView.setFull(true);
                } else {
                    page ++;
                }
                
                listView.onLoadMoreFinished();
                
                List<PersonalCardInfo> cardInfos = (List<PersonalCardInfo>) (CommonUtils.jsonArrayToBeans(PersonalCardInfo.class, jsonArray));
                adapter.appendItems(cardInfos);
                adapter.notifyDataSetChanged();
            }else {
                // On an error code, page is not advanced.
                listView.showLoadMoreFailed();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void back(View v) {
        onBackPressed();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        topicId = getIntent().getStringExtra("topic_id");
        praiseTime = getIntent().getStringExtra("praise_time");
        
        // A missing or empty extra falls back to the last saved topic id, or null when none was
        // saved.
        if(TextUtils.isEmpty(topicId)) topicId = classPrefs.getString("topic_id", null);
        setContentView(R.layout.personal_center_activity_fans);
        // The request is sent before initViews runs, while onResponse uses titleText and listView,
        // which initViews assigns.
        PraiseService.getInstance().loadPraiseUsers(topicId, page, this);
        initViews();
    }
    
    @Override
    protected void onStop() {
        // Saved so that a later start without the extra can reuse this topic.
        classPrefs.edit().putString("topic_id", topicId).commit();
        super.onStop();
    }
}
