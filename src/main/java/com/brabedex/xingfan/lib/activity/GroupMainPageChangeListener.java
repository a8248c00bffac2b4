/*
 * Passes each page selected in the ViewPager to GroupMainFragment.switchTab; scroll events are
 * ignored.
 */
package com.brabedex.xingfan.lib.activity;

import android.support.v4.view.ViewPager;

public class GroupMainPageChangeListener implements ViewPager.OnPageChangeListener {
	final GroupMainFragment fragment;

	public GroupMainPageChangeListener(GroupMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		switch (arg0) {
		case 0:
			break;
		case 1:
			break;
		default:
			break;
		}
		// Every position, including ones not listed in the switch, reaches switchTab.
		fragment.switchTab(arg0);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
