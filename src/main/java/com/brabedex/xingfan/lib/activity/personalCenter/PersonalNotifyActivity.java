/*
 * Shows the user's notifications in a pull-to-refresh list. Pages come from
 * FollowService.getNotifyList, which takes a cursor, a second argument and this activity as
 * listener. Every successful response resets the notify info and stores the new cursor. Responses
 * with flag 1113 append items and those with flag 1114 replace them. The activity registers itself
 * as the push receiver's static commentListener in onCreate and clears it in finish, so a push
 * calls onReceive while the screen is open. The first page is requested once the window gains
 * focus.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.os.Bundle;
import android.view.View;

import com.brabedex.personalcenter.PersonalNotifyAdapter;
import com.brabedex.beans.personalCenter.PersonalNotifyBean;
import com.brabedex.listener.LetterListener;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.util.ToastUtil;
import com.brabedex.view.custom.OnLoadAndRefreshListener;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.test.mipush.DiaobaoMipushMessageReceiver;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalNotifyActivity extends ActionBarActivity implements ResponseListener,LetterListener,OnLoadAndRefreshListener {
	
	private PullToRefreshListView listView;
	
	private PersonalNotifyAdapter adapter;
	/**
	 * Page cursor: starts at 0 and is replaced by the response's "last" value after each
	 * successful response.
	 */
	private int lastId;
	
	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.personal_activity_notify_list);
		listView.setOnLoadAndRefreshListener(this);
		adapter = new PersonalNotifyAdapter(this);
		listView.setAdapter(adapter);
	}
	@Override
	public void onRefresh() {
		// The three requests differ only in arguments: refresh sends lastId and 0, load more sends
		// lastId and -1, and data change sends 0 and 0.
		FollowService.getInstance().getNotifyList(lastId,0,this);
	}
	
	@Override
	public void onResponse(int flag, HttpResponse2 response) {
		try {
			if (response.getStatus() == 0) {
				// Any successful response sets the notify info to "0" and pushes that through
				// updateNotifyInfo before the items are handled.
				FollowService.getInstance().getNotifyInfo().setNotify("0");
				FollowService.getInstance().updateNotifyInfo();
				
				LinkedList<PersonalNotifyBean> notifies;
				JSONArray array = ((JSONObject) response.getData()).getJSONArray("main");
				notifies = CommonUtils.jsonArrayToBeans(PersonalNotifyBean.class, array);
				if (flag == 1113) {
					// Exactly 10 items enables load more, and 0 items marks the list full. A count
					// from 1 to 9, for example 7, changes neither setting.
					if (array.length() == 10) {
						listView.setLoadmoreable(true);
					}
					if (array.length() == 0) {
						listView.setFull(true);
					}
					listView.onLoadMoreFinished();
					adapter.appendItems(notifies);
				} else if (flag == 1114) {
					listView.onRefreshComplete();
					adapter.setItems(notifies);
				}
				// The cursor is read after the items are applied, so if "last" is missing the
				// items still show but lastId keeps its old value.
				lastId = ((JSONObject) response.getData()).getInt("last");
			} else {
				ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
				// On failure the load-more footer switches to its failed state only if a load was
				// in progress.
				if (listView.isLoading()) {
					listView.showLoadMoreFailed();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onReceive(Object arg) {
		// the newest page replaces the list (1114), as a refresh does
		FollowService.getInstance().getNotifyList(0,0,this);
	}
	@Override
	public void onLoadMore() {
		FollowService.getInstance().getNotifyList(lastId,-1,this);
	}

	public void back(View view) {
		onBackPressed();
	}
	
	@Override
	public void finish() {
		// Clearing the static field means a later push no longer calls into this finished
		// activity.
		DiaobaoMipushMessageReceiver.commentListener = null;
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center_activity_notify);
		initViews();

		// Registered after initViews, so any onReceive call finds the list and adapter already
		// built.
		DiaobaoMipushMessageReceiver.commentListener = this;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// A null item list means nothing has loaded yet. The request repeats on each focus gain
		// until a response sets items.
		if (hasFocus && adapter.getItems() == null) {
			FollowService.getInstance().getNotifyList(0, -1, this);
		}
	}
}
