/*
 * Passes every page selection on the pager to HomeFragment.selectTab with the page index. Scroll
 * progress and scroll-state callbacks are ignored.
 */
package com.brabedex.xingfan.lib.home;

import android.support.v4.view.ViewPager;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final HomeFragment fragment;

	public HomePageChangeListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		default:
			break;
		}
		fragment.selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

}
