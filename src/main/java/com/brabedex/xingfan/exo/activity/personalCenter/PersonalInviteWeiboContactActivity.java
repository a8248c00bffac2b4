/*
 * Lists the user's Weibo friends page by page and invites the selected ones to a group. Friends
 * load through ActivityResultHolder with a WeiboFriendsListener when the screen is created and on
 * each load-more, and refresh is disabled. invite fetches an invitation code once (request 1106),
 * keeps it in invitationCode and then shows a WeiboInvitePopupWindow built with that code and the
 * group_name extra. sendWeiboMessage sends one Weibo message per selected friend through
 * ActivityResultHolder.
 */
package com.brabedex.xingfan.exo.activity.personalCenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.HeaderViewListAdapter;

import com.brabedex.personalcenter.WeiboUserAdapter;
import com.brabedex.beans.personalCenter.WeiboUserBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.user.ActivityResultHolder;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.util.multipleImageSelector.BitmapCache;
import com.brabedex.view.custom.OnLoadAndRefreshListener;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.view.personalCenter.WeiboInvitePopupWindow;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * @class PersonalInviteWeiboContactActivity
 *        微博通讯录界面
 */
public class PersonalInviteWeiboContactActivity extends BaseActivity
        implements ResponseListener, OnLoadAndRefreshListener {
    PullToRefreshListView listView;
    WeiboUserAdapter adapter;
    int page;
    /**
     * Created on the first showInviteDialog call and reused afterwards; cancel only dismisses it
     * if it exists.
     */
    WeiboInvitePopupWindow inviteDialog;
    public String invitationCode;
    int groupId;
    public String groupName;

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.friends_list);
        adapter = new WeiboUserAdapter();
        listView.setOnLoadAndRefreshListener(this);
        listView.setAdapter(adapter);
        // Pull-to-refresh is switched off and load-more switched on, so paging goes through
        // onLoadMore.
        listView.setRefreshable(false);
        listView.setLoadmoreable(true);
        listView.setClickable(false);
    }

    /**
     * 加载微博好友
     */
    private void loadFriends() {
        ActivityResultHolder.getInstance().loadFriends(
                new WeiboFriendsListener(this), page);
    }

    /**
     * 生成邀请码后显示邀请对话框
     */
    private void showInviteDialog() {
        // The first call only constructs the popup with the current code and group name; later
        // calls show it centred over the decor view if it is not already showing. A code that
        // changes after the first call is not passed to the existing popup.
        if (inviteDialog == null) {
            inviteDialog = new WeiboInvitePopupWindow(
            		PersonalInviteWeiboContactActivity.this, invitationCode, groupName);
        }
        else if(!inviteDialog.isShowing())
        		inviteDialog.showAtLocation(getWindow().getDecorView(),
                      Gravity.CENTER, 0, 0);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onResponse(int requestCode, HttpResponse2 httpResponse) {
    		try {
    	        switch (requestCode) {
    	            // 邀请码请求
    	            case 1106:
    	                // On success the code is stored, so later invite calls skip the request
    	                // and reuse it.
    	                if (httpResponse.getCode() == 0) {
    	                    JSONObject jObj = (JSONObject) httpResponse.getData();
    	                    invitationCode = jObj.getString("invitation_code");
    	                    showInviteDialog();
    	                }else {
		                ToastUtil
		                        .showToast(this, CommonUtils.getErrorMessage(httpResponse));					
	                }
    	        }
    	}
    		catch(Exception e) {
    			e.printStackTrace();
    		}
    }

    @Override
    public void onLoadMore() {
        loadFriends();
    }

    /**
     * 返回
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * 关闭邀请对话框
     */
    public void cancel(View view) {
        if (inviteDialog != null) {
            inviteDialog.dismiss();
        }
    }

    /**
     * 发送邀请
     */
    public void invite(View view) {
    	// With no friend selected, only a toast is shown. Otherwise the stored code is used, or
    	// fetched first while it is still null.
    	if(getSelectedUsers().size() == 0) {
    	        ToastUtil.showToast(this, "您还未选中好友");
    	        return;
       } 
       if(invitationCode != null) 
       		showInviteDialog();
       else 
    	    	FollowService.getInstance().requestInvitationCode(groupId, this, this);
       
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_invite_contact_weibo_activity);
        groupId = getIntent().getIntExtra("group_id", -1);
        groupName = getIntent().getStringExtra("group_name");
        initViews();
        loadFriends();
    }

    private List getSelectedUsers() {
        List<WeiboUserBean> items;
        // A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter, so
        // the WeiboUserAdapter is unwrapped before its items are read.
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            items = ((WeiboUserAdapter) ((HeaderViewListAdapter) listView
                    .getAdapter()).getWrappedAdapter()).getItems();
        } else {
            items = ((WeiboUserAdapter) listView.getAdapter()).getItems();
        }
        // A new list of the selected users only, which is empty when none are selected or no
        // friends have loaded.
        List<WeiboUserBean> beans = new ArrayList<WeiboUserBean>();
        // A null item list is swapped for the empty result list, so the loop runs zero times and
        // an empty list is returned.
        for (WeiboUserBean bean : items == null ? beans : items) {
            if (bean.isSelected()) {
                beans.add(bean);
            }
        }
        return beans;
    }

    public void sendWeiboMessage(View view) {
        // If diaobao_test.png is missing from the image directory, the bundled drawable is
        // decoded, passed to BitmapCache.add and then recycled.
        File imageFile = new File(StoragePaths.imageDir
                + "diaobao_test.png");
        if(!imageFile.exists()) {
	        Bitmap image = BitmapFactory.decodeResource(
	                this.getResources(), R.drawable.diaobao_test);
	        BitmapCache.add(image);
	        image.recycle();
        }
        // Each selected friend gets a separate message sent by name, carrying the stored
        // invitation code and group name, with a new WeiboInviteListener for each send.
        for (WeiboUserBean user : ((List<WeiboUserBean>) getSelectedUsers())) {
            if (user.isSelected()) {
                ActivityResultHolder.getInstance().sendWeiboMessage(user.getName(), invitationCode, groupName,
                        new WeiboInviteListener(this));
            }
        }
    }
}
