/*
 * Loads the next page of community users for the activity's groupId and page, with the activity
 * receiving the reply; refresh does nothing.
 */
package com.brabedex.xingfan.lib.activity;

import com.brabedex.services.GroupService;
import com.brabedex.view.custom.OnLoadAndRefreshListener;

class GroupMembersLoadMoreListener implements OnLoadAndRefreshListener {
	final GroupMembersActivity activity;

	GroupMembersLoadMoreListener(GroupMembersActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		GroupService.getInstance().loadCommunityUsers(activity.groupId, activity, activity.page);
	}

}
