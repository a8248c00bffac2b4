/*
 * Shows the follow list in a ListView through PersonalSendLetterAdapter, reusing the fans layout
 * with its own title. The adapter is first filled from FollowService's cached follow list. When it
 * is empty at focus gain, loadFollowList is requested and onResponse replaces the items with the
 * reply's cards.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.personalcenter.PersonalSendLetterAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.BaseLibActivity;
import com.brabedex.xingfan.lib.R;

import java.util.LinkedList;

import org.json.JSONArray;

public class PersonalSendLetterActivity extends BaseLibActivity implements ResponseListener 
{
    private ListView fansList;
    private BaseListAdapter adapter;
    private TextView titleView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center_activity_fans);
        initViews();
    }
    
    private void initViews() 
    {
        titleView = (TextView)this.findViewById(R.id.member_type_name);
        fansList = (ListView)findViewById(R.id.personal_center_fans_list);
        adapter = new PersonalSendLetterAdapter();
        titleView.setText("发私信");
        // Seeding from the cache lets the list show at once and avoids a request when the cache
        // already has entries.
        adapter.setItems(FollowService.getInstance().getFollowList());
        fansList.setAdapter(adapter);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) 
    {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
        {
            // Fetches only while the list is empty, so a focus gain after a successful load sends
            // no new request.
            if (adapter == null || adapter.getCount() == 0)
                FollowService.getInstance().loadFollowList(-1, this,false);
        }
    }
    
    @Override
    public void onResponse(int requestCode, HttpResponse2 response) 
    {
        try
        {
            if (response.getStatus() == 0) 
            {
                // The whole reply replaces the items. A non-zero status only toasts the error and
                // keeps the current list.
                LinkedList cards = CommonUtils.jsonArrayToBeans(PersonalCardInfo.class, (JSONArray)response.getData());
                adapter.setItems(cards);
                
            } else
            {
                ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
            }
        } catch (Exception e)
        {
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
