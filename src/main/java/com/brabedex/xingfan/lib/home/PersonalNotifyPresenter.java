/*
 * Shows the user's notification list. initViews wires the pull-to-refresh list and requests the
 * first batch from FollowService, and this object answers every request as the ResponseListener.
 * onLoadMore asks for items after lastId with -1 as the second argument, while onRefresh and
 * onReceive pass 0 instead. onResponse sorts results by request code into append or replace,
 * stores the next lastId and toggles the empty view. The constructor also installs this object as
 * the receiver class's static commentListener, so incoming messages reach onReceive.
 */
package com.brabedex.xingfan.lib.home;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.brabedex.personalcenter.PersonalNotifyAdapter;
import com.brabedex.beans.personalCenter.PersonalNotifyBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.listener.LetterListener;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.util.ToastUtil;
import com.brabedex.view.custom.OnLoadAndRefreshListener;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.test.mipush.DiaobaoMipushMessageReceiver;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalNotifyPresenter implements ResponseListener, LetterListener, OnLoadAndRefreshListener {
	private Activity activity;
	private View rootView;
	private boolean firstLoad;

	/**
	 * Cursor from the last successful response's "last" field; the first request passes 0.
	 */
	private int lastId = 0;
	private PullToRefreshListView notifyList;
	private PersonalNotifyAdapter notifyAdapter;
	private LinearLayout emptyView;

	/**
	 * Constructor.
	 */
	public PersonalNotifyPresenter(Activity activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
		firstLoad = true;
		initViews();
		DiaobaoMipushMessageReceiver.commentListener = this;
	}

	/**
	 * Initiates the field of Views for the notification list.
	 */
	private void initViews() {
		emptyView = (LinearLayout) rootView.findViewById(R.id.personal_activity_notify_not_content);
		notifyList = (PullToRefreshListView) rootView.findViewById(R.id.personal_activity_notify_list);
		notifyList.setOnLoadAndRefreshListener(this);
		notifyAdapter = new PersonalNotifyAdapter(activity);
		notifyList.setAdapter(notifyAdapter);
		FollowService.getInstance().loadNotifications(0, -1, this);

	}

	@Override
	public void onLoadMore() {
		FollowService.getInstance().loadNotifications(lastId, -1, this);
	}

	/**
	 * The response listener for the notify loading.
	 */
	@Override
	public void onResponse(int requestCode, HttpResponse2 response) {
		try {
			if (response.getStatus() == 0) {
				// Each successful response, whatever its request code, sets the user's notify
				// value to "0" and saves the user info.
				FollowService.getInstance().getUserInfo().setNotify("0");
				FollowService.getInstance().saveUserInfo();
				JSONArray jsonArray = ((JSONObject) response.getData()).getJSONArray("main");
				LinkedList list = CommonUtils.jsonArrayToBeans(PersonalNotifyBean.class, jsonArray);
				switch (requestCode) {
				// load more
				case 1113:
					// Exactly 10 rows re-enables load-more and 0 rows marks the list full; for
					// example, 7 rows does neither and only closes the footer.
					if (jsonArray.length() == 10) {
						notifyList.setLoadmoreable(true);
					}
					if (jsonArray.length() == 0) {
						notifyList.setFull(true);
					}
					notifyList.onLoadMoreFinished();
					notifyAdapter.appendItems(list);
					break;
				// first load or refresh
				case 1114:
					notifyList.onRefreshComplete();
					notifyAdapter.setItems(list);
					break;
				}
				// This is read after the switch, so both the append and replace cases move the
				// cursor, and so does any other request code.
				lastId = ((JSONObject) response.getData()).getInt("last");
			} else {
				ToastUtil.showToast(activity, CommonUtils.getErrorMessage(response));
				// A failure shows the error message as a toast, and shows the load-more failure
				// only while a load-more is running.
				if (notifyList.isLoading()) {
					notifyList.showLoadMoreFailed();
				}
			}

			// The empty view follows the adapter count after each response, failed ones included;
			// an exception anywhere above is printed and skips this step.
			if (notifyAdapter.getCount() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceive(Object obj) {
		// the newest page replaces the list (1114), as a refresh does
		FollowService.getInstance().loadNotifications(0, 0, this);
	}

	@Override
	public void onRefresh() {
		FollowService.getInstance().loadNotifications(lastId, 0, this);

	}
}
