package com.brabedex.xingfan.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.brabedex.callback.ResponseListener;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.R;

public class GroupSearchActivity extends Activity implements ResponseListener {

    @Override
    public void onResponse(int eventId, HttpResponse2 response) {
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.group_activity_search);
        initViews();
    }

    private void initViews() {
        
    }

    /**
     * Goes back by starting GroupOneClassAllSubActivity instead of finishing, sliding in from the
     * left.
     */
    public void back(View view) {
        startActivity(new Intent(GroupSearchActivity.this, GroupOneClassAllSubActivity.class));
        overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);

    }
    
    /**
     * Uses the left slide on finish as well, mirroring the right slide used when this screen is
     * opened from search().
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
    }

}
