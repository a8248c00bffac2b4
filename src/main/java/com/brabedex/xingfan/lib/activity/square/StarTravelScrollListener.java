package com.brabedex.xingfan.lib.activity.square;

import android.widget.AbsListView;

import com.brabedex.beans.square.StarTraveBean;
import com.brabedex.util.LogUtil;

class StarTravelScrollListener implements AbsListView.OnScrollListener{
	final StarTravelActivity activity;
	
	StarTravelScrollListener(StarTravelActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * On each scroll the date label shows the month of the top visible item. When getTravelBean gives
	 * null, the label keeps its last text.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		LogUtil.logInfo("firstVisibleItem==="+firstVisibleItem);
		LogUtil.logInfo("visibleItemCount==="+visibleItemCount);
		LogUtil.logInfo("totalItemCount==="+totalItemCount);
		StarTraveBean bean = activity.adapter.getTravelBean(firstVisibleItem);
		if (bean!=null) {
			activity.dateView.setText(bean.getMonth());
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

}
