/*
 * Parses a Weibo friends response and gives its users array, together with the whole object, to a
 * UserListUpdater that runs on the invite screen's UI thread. The other callback logs its
 * argument's message and marks a running load as failed.
 */
package com.brabedex.xingfan.exo.activity.personalCenter;

import com.brabedex.util.LogUtil;
import com.weibo.sdk.android.b.h;
import com.weibo.sdk.android.i;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WeiboFriendsListener implements h {
	final PersonalInviteWeiboContactActivity activity;

	WeiboFriendsListener(PersonalInviteWeiboContactActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a(String response) {
		try {
			JSONObject json=new JSONObject(response);
			// A response without a "users" key throws and is only printed, so the list is not
			// updated.
			JSONArray users=(JSONArray) json.get("users");
			activity.runOnUiThread(new UserListUpdater(this,json,users));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void a(i e) {
		LogUtil.logInfo(e.getMessage());
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.listView.isLoading()) {
					activity.listView.showLoadMoreFailed();
				}
			}
		});
	}

}
