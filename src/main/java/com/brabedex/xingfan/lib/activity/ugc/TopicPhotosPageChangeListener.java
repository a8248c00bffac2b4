package com.brabedex.xingfan.lib.activity.ugc;

import android.support.v4.view.ViewPager;

class TopicPhotosPageChangeListener implements ViewPager.OnPageChangeListener {
	final TopicPhotosActivity activity;
	
	TopicPhotosPageChangeListener(TopicPhotosActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		// Tracks the page shown. The indicator is 1-based: position 0 with 3 URLs reads "1 / 3".
		activity.currentIndex = position;
		activity.pageIndicator.setText((activity.currentIndex + 1) + " / " + activity.photoUrls.size());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}
}
