/*
 * Fills a group list and a tip area from the group list cached in the shared GroupService. The
 * constructor binds the views. If the user is logged in and the cache is empty, it also asks
 * GroupService for related groups, with this panel as the listener. onResponse stores a successful
 * reply in that cache and redraws through updateViews, which refresh also calls. When the user is
 * logged out, the tip image leads to login.
 */
package com.brabedex.xingfan.lib.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.group.adapter.GroupAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.GroupService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.GroupOneClassAllListview;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.xingfan.lib.R;

import java.util.List;

import org.json.JSONArray;

public class GroupCirclePanel implements ResponseListener {
	private GroupOneClassAllListview listView;
	private LinearLayout tipLayout;
	private TextView tipText;
	private ImageView tipView;
	private Activity activity;
	private View rootView;
	private List groups;
	private GroupAdapter adapter;
	private boolean loaded;
	private TTHomeViewPager viewPager;

	public GroupCirclePanel(Activity activity, View rootView,
			TTHomeViewPager viewPager) {
		this.activity = activity;
		this.rootView = rootView;
		this.viewPager = viewPager;
		loaded = true;
		listView = (GroupOneClassAllListview) rootView
				.findViewById(R.id.group_acitivity_more_circle_lv);
		adapter = new GroupAdapter(activity);
		// A request is sent only when the user is logged in and no groups are cached. Otherwise
		// the cached list is shown as it is.
		if(AccountManager.getInstance().isLogin()&&GroupService.getInstance().getGroups().size()==0){
			GroupService.getInstance().loadRelatedGroups(null, this);
		}

		tipLayout = (LinearLayout) rootView
				.findViewById(R.id.group_acitivity_more_circle_tip);
		tipText = (TextView) rootView
				.findViewById(R.id.group_acitivity_more_circle_tv_tip);
		tipView = (ImageView) rootView
				.findViewById(R.id.group_acitivity_more_circle_tip_view);
		tipView.setOnClickListener(new GroupCircleTipClickListener(this));
		LogUtil.logInfo("AccountService.getInstance().isLogin()=="+AccountManager.getInstance().isLogin());
		// When logged out, the tip shows the login prompt with its clickable image. updateViews
		// does not change this state, because it only acts when logged in.
		if(!AccountManager.getInstance().isLogin()){
			tipView.setVisibility(View.VISIBLE);
			tipText.setText("请登录后加入星团！");
			tipLayout.setVisibility(View.VISIBLE);
		}
		listView.setLoadmoreable(false);
		listView.setRefreshable(false);
		listView.setAdapter(adapter);
		updateViews();
	}

	/**
	 * When logged in with an empty cache, the tip shows the empty-list text and hides the image.
	 * When logged in with groups, the tip is hidden. The adapter always receives the service's
	 * current list.
	 */
	private void updateViews() {
		if(GroupService.getInstance().getGroups()!=null){
			if (AccountManager.getInstance().isLogin()&&GroupService.getInstance()
					.getGroups().size() == 0) {
				tipView.setVisibility(View.GONE);
				tipText.setText("暂无星团");
				tipLayout.setVisibility(View.VISIBLE);
			} else if(AccountManager.getInstance().isLogin()){
				tipLayout.setVisibility(View.GONE);
			}
		}
		
		adapter.setItems(GroupService.getInstance().getGroups());
	}
	public void refresh(){
		updateViews();
	}
	@Override
	public void onResponse(int code, HttpResponse2 response) {
		ToastUtil.dismissPopup();
		JSONArray array;
		array = (JSONArray) response.getData();

		// Only request code 2001 is handled. A reply code of 0 is success; any other code shows
		// the server's error message as a toast.
		switch (code) {
		case 2001:
			if (response.getCode() == 0) {
				this.parseGroups(array);
				updateViews();
			} else {
				ToastUtil.showToast(activity,
						CommonUtils.getErrorMessage(response));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The parsed GroupInfoBean list is stored both here and in GroupService. A panel built later
	 * therefore finds a non-empty cache and skips the request.
	 */
	public void parseGroups(JSONArray array) {
		this.groups = CommonUtils.jsonArrayToBeans(GroupInfoBean.class, array);
		GroupService.getInstance().setGroups(groups);
	}
}
