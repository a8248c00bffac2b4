/*
 * Loads the next page of praising users for the activity's topicId and page, with the activity
 * receiving the reply; refresh does nothing.
 */
package com.brabedex.xingfan.lib.activity;

import com.brabedex.services.PraiseService;
import com.brabedex.view.custom.OnLoadAndRefreshListener;

class PraiseUsersLoadMoreListener implements OnLoadAndRefreshListener {
	final PraiseUsersActivity activity;

	PraiseUsersLoadMoreListener(PraiseUsersActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		PraiseService.getInstance().loadPraiseUsers(activity.topicId, activity.page, activity);
	}

}
