/*
 * Keeps a header background moving with the list header, pinned within its slide range, and starts
 * loading more items when the footer scrolls into view.
 */
package com.brabedex.xingfan.lib.activity;

import android.widget.AbsListView;

class GroupOneClassAllScrollListener implements AbsListView.OnScrollListener {
	final GroupOneClassAllSubActivity activity;

	GroupOneClassAllScrollListener(GroupOneClassAllSubActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(activity.headerView!=null){
			
			// pendingCount is how far the background may slide up. With a 600 px background and a
			// 150 px top bar it is 450, so Y stays between -450 and 0. A zero value is recomputed
			// on each scroll.
			if(activity.pendingCount==0){
				activity.pendingCount=(activity.topBackground.getHeight()-activity.topBar.getHeight());
			}
			if(activity.topBackground.getY()>=-activity.pendingCount){
				activity.topBackground.setY(activity.headerView.getY());
			}
			if(activity.topBackground.getY()<-activity.pendingCount){
				activity.topBackground.setY(-activity.pendingCount);
			}
			// Once the header has scrolled away, the background stays pinned at its highest
			// position.
			if(firstVisibleItem>1){
				activity.topBackground.setY(-activity.pendingCount);
			}
			if(activity.topBackground.getY()>0){
				activity.topBackground.setY(0);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The end is reached when the footer's position equals the last visible position. Any
		// exception from that lookup counts as not at the end.
		if (this.activity.listView.canLoadMore()) {
			boolean scollEnd = false;
			try {
				if (view.getPositionForView(activity.listView.getFootProgress()) == view
						.getLastVisiblePosition()) {
					scollEnd = true;
				}
			} catch (Exception ex) {
				scollEnd = false;
			}
			if (scollEnd && !activity.listView.isLoading()) {
				activity.listView.loadMore();
			}
		}
	}

}
