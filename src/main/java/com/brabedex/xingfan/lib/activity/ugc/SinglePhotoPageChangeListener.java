/*
 * Keeps the photo viewer's currentIndex and its one-based "n / total" indicator in step with the
 * pager. For example, selecting page 0 of 4 photos shows "1 / 4". The scroll callbacks are left
 * empty.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import android.support.v4.view.ViewPager;

class SinglePhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final SinglePhotoPhotoActivity activity;

	SinglePhotoPageChangeListener(SinglePhotoPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentIndex = position;
		activity.pageIndicator.setText((activity.currentIndex + 1) + " / "
				+ activity.photoPaths.size());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}
}
