/*
 * Appends one page of Weibo users to the invite screen's list on the UI thread and moves the
 * screen's page cursor forward. The list is marked full once the returned cursor stops changing.
 */
package com.brabedex.xingfan.exo.activity.personalCenter;

import com.brabedex.beans.personalCenter.WeiboUserBean;
import com.brabedex.util.CommonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class UserListUpdater implements Runnable{
	final WeiboFriendsListener listener;
	final JSONObject json;
	final JSONArray users;

	UserListUpdater(final WeiboFriendsListener listener,final JSONObject json,final JSONArray users) {
		this.listener = listener;
		this.json=json;
		this.users=users;
	}

	@Override
	public void run() {
		try {
			if (json.has("next_cursor")) {
				// same cursor again means there are no more pages
				if (listener.activity.page == json.getInt("next_cursor")) {
					listener.activity.listView.setFull(true);
				} else {
					// The returned cursor replaces the activity's page value.
					listener.activity.page = json.getInt("next_cursor");
				}
			}
			// The users are appended even when the list has just been marked full. A JSON error
			// skips both the append and onLoadMoreFinished.
			List<WeiboUserBean> userList = CommonUtils.jsonArrayToBeans(WeiboUserBean.class, users);
			listener.activity.adapter.appendItems(userList);
			listener.activity.listView.onLoadMoreFinished();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
