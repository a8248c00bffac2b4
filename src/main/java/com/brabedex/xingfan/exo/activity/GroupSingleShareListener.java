/*
 * Drives paging of a GroupSingleActivity's content through GroupService, with the activity's
 * lastItemId passed as the paging cursor.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.services.GroupService;
import com.brabedex.view.custom.OnLoadAndRefreshListener;

class GroupSingleShareListener implements OnLoadAndRefreshListener {
	final GroupSingleActivity activity;

	GroupSingleShareListener(GroupSingleActivity groupSingleActivity) {
		this.activity = groupSingleActivity;
	}

	@Override
	public void onRefresh() {
		// Refresh differs from load-more only in clearing lastItemId before making the same call.
		activity.lastItemId = null;
		GroupService.getInstance().loadContent(activity.groupId, activity, activity.lastItemId);
	}

	@Override
	public void onLoadMore() {
		GroupService.getInstance().loadContent(activity.groupId, activity, activity.lastItemId);
	}
}
