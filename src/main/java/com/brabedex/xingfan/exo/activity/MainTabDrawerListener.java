/*
 * A drawer listener for MainTabActivity that only logs state changes, openings and closings. Slide
 * offsets are ignored, and the held activity is never read.
 */
package com.brabedex.xingfan.exo.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.brabedex.util.LogUtil;

/**
 * 抽屉事件
 *
 */
class MainTabDrawerListener implements DrawerLayout.DrawerListener {
	
	@Override
	public void onDrawerStateChanged(int newState) {
		// newState is the DrawerLayout state constant, logged as its int value.
		LogUtil.logInfo("onDrawerStateChanged===" + newState);
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		LogUtil.logInfo("onDrawerOpened===" + drawerView);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		LogUtil.logInfo("onDrawerClosed===" + drawerView);
	}
	final MainTabActivity activity;

	MainTabDrawerListener(MainTabActivity activity){
		this.activity=activity;
	}
}
