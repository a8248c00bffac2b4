/*
 * Keeps the activity's tabs in step with its ViewPager: each page selection passes the new
 * position to selectTab, and scroll progress and state changes are ignored.
 */
package com.brabedex.xingfan.lib.activity.square;

import android.support.v4.view.ViewPager;

public class RingtonesPageListener implements ViewPager.OnPageChangeListener {
	final RingtonesActivity activity;
	public RingtonesPageListener(RingtonesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
