/*
 * Tracks the selected page of HomePhotoActivity's pager. It stores the page in currentPosition,
 * which the download action reads, and writes the one-based page counter. It then reapplies the
 * scrawlEnabled label visibility to that page's fragment.
 */
package com.brabedex.xingfan.exo.activity;

import android.support.v4.view.ViewPager;

import com.brabedex.view.custom.ImageDetailFragment;
import com.brabedex.xingfan.exo.R;

class HomePhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		activity.currentPosition=arg0;
		// The counter is one-based, so page index 0 of 5 pages is passed to the format string as 1
		// and 5.
		String text = activity.getString(R.string.jmxt_btn_text_pager_current, activity.currentPosition + 1, activity.viewPager.getAdapter().getCount());
		activity.pageCounterText.setText(text);
		
		if(activity.photoAdapter != null && activity.viewPager != null){
			// instantiateItem returns the fragment the adapter already holds for that position, or
			// creates one through getItem.
			ImageDetailFragment imageDetailFragment = (ImageDetailFragment)activity.photoAdapter.instantiateItem(activity.viewPager, activity.viewPager.getCurrentItem());
			imageDetailFragment.setLabelsVisible(activity.scrawlEnabled);
		}
	}
	
	final HomePhotoActivity activity;

	HomePhotoPageChangeListener(HomePhotoActivity activity){
		this.activity=activity;
	}
}
