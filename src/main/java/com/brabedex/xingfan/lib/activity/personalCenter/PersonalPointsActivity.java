/*
 * Shows the user's points: a total plus one figure per score type. Each focus gain asks
 * FollowService.loadPoints with this activity as listener. onResponse writes the total, then walks
 * the "list" array and routes each entry's "score" string to the TextView chosen by its
 * score_type.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalPointsActivity extends BaseActivity implements ResponseListener 
{
    /**
     * All nine views are filled in by initViews and are only written by onResponse.
     */
    private TextView myPointsView;
    private TextView usedPointsView;
    private TextView ugcPointsView;
    private TextView commentPointsView;
    private TextView sharePointsView;
    private TextView tucaoPointsView;
    private TextView bindAccountPointsView;
    private TextView recommendAppPointsView;
    private TextView invitePointsView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center_activity_points);
        initViews();
    }
    
    private void initViews() 
    {
        myPointsView = (TextView)findViewById(R.id.personal_center_activity_points_my_points);
        usedPointsView = (TextView)findViewById(R.id.personal_center_activity_points_used_points);
        ugcPointsView = (TextView)findViewById(R.id.personal_center_activity_points_ugc_points);
        commentPointsView = (TextView)findViewById(R.id.personal_center_activity_points_comment_points);
        sharePointsView = (TextView)findViewById(R.id.personal_center_activity_points_share_points);
        tucaoPointsView = (TextView)findViewById(R.id.personal_center_activity_points_tucao_points);
        bindAccountPointsView = (TextView)findViewById(R.id.personal_center_activity_points_bindaccount_points);
        recommendAppPointsView = (TextView)findViewById(R.id.personal_center_activity_points_recommend_app_points);
        invitePointsView = (TextView)findViewById(R.id.personal_center_activity_points_invite_points);
        
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reloads on every focus gain, including a return from another screen, so the figures
        // refresh each time.
        if (hasFocus)
            FollowService.getInstance().loadPoints(this);
    }
    
    @Override
    public void onResponse(int requestCode, HttpResponse2 response) 
    {
        try 
        {
            if (response.getStatus() == 0) 
            {
                JSONObject data = (JSONObject)response.getData();
                // A missing or non-numeric "total" throws and jumps to the catch, leaving every
                // view unchanged. For example,
                // {"total":120,"list":[{"score_type":"1","score":"30"},{"score_type":"8","score":"10"}]}
                // sets the total to "120", the comment view to "30" and the used view to "10".
                int total = data.getInt("total");
                myPointsView.setText("" + total);
                JSONArray array = data.getJSONArray("list");
                for (int i = 0;i < array.length();i++)
                {
                    // Reuses data for each entry, since the outer object is not needed once "list"
                    // is read.
                    data = array.getJSONObject(i);
                    int score_type = CommonUtils.parseIntSafe(data.getString("score_type"));
                    String point = data.getString("score");
                    // A type matching none of 1 to 8 is skipped. A repeated type overwrites the
                    // earlier value, and views whose type is absent keep their previous text.
                    if (score_type == 1)
                        commentPointsView.setText(point);
                    else if (score_type == 8)
                        usedPointsView.setText(point);
                    else if (score_type == 2)
                        sharePointsView.setText(point);
                    else if (score_type == 3)
                        tucaoPointsView.setText(point);
                    else if (score_type == 4)
                        bindAccountPointsView.setText(point);
                    else if (score_type == 5)
                        recommendAppPointsView.setText(point);
                    else if (score_type == 7)
                        invitePointsView.setText(point);
                    else if (score_type == 6)
                        ugcPointsView.setText(point);
                    
                }
            }
            else
            {
                ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
            }
        } catch (Exception e) 
        {
            // If an entry fails partway, the views already set keep their new values.
            e.printStackTrace();
        }
        
    }
    
    /**
     * Takes a View so it can act as an onClick target; the argument is not used.
     */
    public void back(View padding)
    {
        this.onBackPressed();
    }
}
