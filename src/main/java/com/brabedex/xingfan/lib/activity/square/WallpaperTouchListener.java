/*
 * On each finger lift, checks whether the scroll view sits exactly at its bottom. If no load is
 * running and more pages remain, it marks loading, shows a new waiting dialog and requests
 * activity.page.
 */
package com.brabedex.xingfan.lib.activity.square;

import android.view.MotionEvent;
import android.view.View;

import com.brabedex.services.square.StarApi;
import com.brabedex.util.LogUtil;
import com.brabedex.view.custom.WaitingDialog;
import com.brabedex.xingfan.lib.R;

class WallpaperTouchListener implements View.OnTouchListener {

	final WallpaperActivity activity;
	private int scrollY;
	
	WallpaperTouchListener(WallpaperActivity activity) {
		this.activity = activity;
		scrollY = 0;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			scrollY = activity.wallpaperScroll.getScrollY();
			// At the bottom, scrollY equals content height minus viewport height. Example: a 3000
			// px layout in a 1200 px scroll view needs scrollY 1800.
			if (scrollY == (activity.wallpaperLayout.getHeight()-
					activity.wallpaperScroll.getHeight()) && !activity.loading&!activity.noMoreData) {
				//滑动到底部
				LogUtil.logInfo("底部=========");
				activity.loading = true;
				// Replaces the activity's dialog so that onResponse dismisses this one.
				activity.loadingDialog = new WaitingDialog(activity,R.style.updateDialog,"");
				activity.loadingDialog.show();
				StarApi.getInstance().getWallpapers(activity, activity.page);
			}
		}
		// Returning false lets the scroll view still handle the touch.
		return false;
	}

}
