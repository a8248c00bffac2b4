/*
 * Searches groups by keyword and lists the results. search trims the typed text and sends a
 * request only when something remains. onResponse replaces the adapter items with the parsed
 * beans, or shows the server's error message. back returns to the category screen, and the finish
 * override applies the slide-out transition on every exit.
 */
package com.brabedex.xingfan.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.group.adapter.GroupAdapter;
import com.brabedex.services.GroupService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.R;

import org.json.JSONArray;

public class GroupSearchActivity extends Activity implements ResponseListener {

    private EditText keywordText;
    private GroupAdapter adapter;

    /** The groups found, or the server's message */
    @Override
    public void onResponse(int eventId, HttpResponse2 response) {
        if (response.getCode() == 0) {
            // Replaces rather than appends, so each search shows only the results of the latest
            // answer.
            adapter.setItems(CommonUtils.jsonArrayToBeans(GroupInfoBean.class, (JSONArray) response.getData()));
        } else {
            ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.group_activity_search);
        initViews();
    }

    private void initViews() {
        keywordText = (EditText) findViewById(R.id.group_search_keyword);
        adapter = new GroupAdapter(this);
        ((ListView) findViewById(R.id.group_search_list)).setAdapter(adapter);
    }

    public void search(View view) {
        String keyword = keywordText.getText().toString().trim();
        // Empty or whitespace-only input sends nothing and leaves the previous results in place.
        if (keyword.length() > 0) {
            GroupService.getInstance().searchGroups(keyword, this);
        }
    }

    /**
     * Goes back to GroupOneClassAllSubActivity, reusing an existing instance, and finishes this
     * screen, sliding in from the left.
     */
    public void back(View view) {
        Intent intent = new Intent(GroupSearchActivity.this, GroupOneClassAllSubActivity.class);
        // Together these flags finish any activities above an existing instance and hand that
        // instance the intent instead of recreating it. If no instance exists, a new one starts
        // without a "type" extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
        finish();

    }
    
    @Override
    public void finish() {
        // The transition is applied after every finish, including the default back-key handling,
        // which calls finish.
        super.finish();
        overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
    }

}
